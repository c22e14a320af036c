/*
 * Tapping the keyword input reopens the suggestion panel and refreshes its history and hot tags.
 */
package com.cydelix.yml.index;

import android.view.View;

class SearchFieldClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchFieldClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSearchPanel();
    }
}
