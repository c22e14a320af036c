/*
 * Reacts to edits in the city search bar by switching between the letter-indexed city list and the
 * search result list. With non-empty text it clears the shared results, runs the activity's
 * search, refreshes the adapter and shows the section title only when nothing matched. With empty
 * text it brings the letter list back.
 */
package com.cydelix.yml.index;

import android.text.TextUtils;
import android.view.View;

import com.cydelix.library.view.CustomInputBar;

class CityListTextChangeListener implements CustomInputBar.OnTextChangeListener {
    final CityListActivity activity;

    CityListTextChangeListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTextChange(CustomInputBar s, CharSequence before) {
        // Scrolls the main list back to the top on every edit, whether the text is empty or not.
        activity.cityListView.smoothScrollToPosition(0);
        if (!TextUtils.isEmpty(before)) {
            activity.searchResults.clear();
            activity.letterListView.setVisibility(View.GONE);
            activity.searchResultListView.setVisibility(View.VISIBLE);
            activity.searchCity(before.toString());
            // The list was cleared above, so the adapter is told even when nothing matched.
            activity.searchAdapter.notifyDataSetChanged();
            if (activity.searchResults.size() > 0) {
                activity.sectionTitleView.setVisibility(View.GONE);
            } else {
                activity.sectionTitleView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.letterListView.setVisibility(View.VISIBLE);
            activity.searchResultListView.setVisibility(View.GONE);
            activity.sectionTitleView.setVisibility(View.GONE);
        }
        // Returns false on every path; CustomInputBar decides what that value means.
        return false;
    }
}
