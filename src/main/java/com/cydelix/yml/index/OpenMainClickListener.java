package com.cydelix.yml.index;

import android.content.Intent;
import android.view.View;

/**
 * Opens the main screen from the guide pager and closes the activity hosting that pager.
 */
class OpenMainClickListener implements View.OnClickListener {
    final GuidePagerAdapter owner;

    OpenMainClickListener(GuidePagerAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity.getBaseContext(), MainActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(2131034122, 2131034123);
        // Finishing after the start and transition override keeps Back from returning to the
        // guide.
        owner.activity.finish();
    }
}
