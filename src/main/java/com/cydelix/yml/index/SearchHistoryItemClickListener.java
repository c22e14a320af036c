/*
 * Tapping a history tag puts its keyword in the input and searches with saving off, because that
 * keyword is already stored.
 */
package com.cydelix.yml.index;

import android.view.View;

class SearchHistoryItemClickListener implements View.OnClickListener {
    final SearchActivity activity;
    final String keyword;

    SearchHistoryItemClickListener(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        activity.keywordInput.setText(keyword);
        SearchActivity.startSearch(activity, false);
    }
}
