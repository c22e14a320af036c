/*
 * Tapping the type label opens the type picker anchored to that label; SearchTypeItemClickListener
 * handles the choice.
 */
package com.cydelix.yml.index;

import android.view.View;

class SearchTypeClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchTypeClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.typePopWindow.showPopupWindow(activity.typeLabel);
    }
}
