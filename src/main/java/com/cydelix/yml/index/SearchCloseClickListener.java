/*
 * Closes the search screen from its cancel button. It first empties both tag containers and nulls
 * the activity's references to them. With hotTagsContainer null, a hot-search response that
 * arrives late builds its tags but adds nothing to the screen.
 */
package com.cydelix.yml.index;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.hotTagsContainer != null) {
            activity.hotTagsContainer.removeAllViews();
            activity.hotTagsContainer = null;
        }
        if (activity.historyContainer != null) {
            activity.historyContainer.removeAllViews();
            activity.historyContainer = null;
        }
        activity.finish();
    }
}
