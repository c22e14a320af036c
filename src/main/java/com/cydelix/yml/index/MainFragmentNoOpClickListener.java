/*
 * A click listener that keeps the main fragment but does nothing on click, so a tap on its view
 * has no effect.
 */
package com.cydelix.yml.index;

import android.view.View;

class MainFragmentNoOpClickListener implements View.OnClickListener {
    final MainFragment fragment;

    MainFragmentNoOpClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
