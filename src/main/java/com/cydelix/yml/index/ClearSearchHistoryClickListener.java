/*
 * Wipes the stored search history by writing an empty string under the same preference key that
 * SearchActivity reads, then shows the empty-history placeholder.
 */
package com.cydelix.yml.index;

import android.view.View;

import com.cydelix.library.utils.PreferenceUtils;

class ClearSearchHistoryClickListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearSearchHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreferenceUtils.putString(activity, "sp_file_common", "sp_index_search_history", "");
        activity.showEmptyHistory();
    }
}
