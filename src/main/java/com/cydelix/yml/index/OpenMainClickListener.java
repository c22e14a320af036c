/*
 * On click, leaves the guide screen for MainActivity, using the adapter's activity.
 */
package com.cydelix.yml.index;

import com.cydelix.yml.R;

import android.content.Intent;
import android.view.View;

class OpenMainClickListener implements View.OnClickListener {
    final GuidePagerAdapter owner;

    OpenMainClickListener(GuidePagerAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity.getBaseContext(), MainActivity.class);
        owner.activity.startActivity(intent);
        // The fade transition is set right after startActivity, where Android applies it. finish
        // then removes the guide screen from the back stack.
        owner.activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        owner.activity.finish();
    }
}
