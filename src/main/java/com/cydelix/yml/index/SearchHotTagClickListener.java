/*
 * Tapping a hot tag puts its name in the input and runs a search that adds the name to history if
 * it is not there yet.
 */
package com.cydelix.yml.index;

import android.view.View;

class SearchHotTagClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final String keyword;

    SearchHotTagClickListener(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        activity.keywordInput.setText(keyword);
        SearchActivity.startSearch(activity, true);
    }
}
