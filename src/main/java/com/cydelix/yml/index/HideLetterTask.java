/*
 * Runnable that hides the activity's emptyView, the view LetterTouchListener fills with the
 * touched letter.
 */
package com.cydelix.yml.index;

import android.view.View;

class HideLetterTask implements Runnable {
    final CityListActivity activity;

    HideLetterTask(CityListActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.emptyView.setVisibility(View.GONE);
    }
}
