/*
 * Load-more raises the page before requesting it. loadResults or a failed callback lowers it again
 * when the request cannot complete.
 */
package com.cydelix.yml.index;

import com.cydelix.library.view.CustomRecyclerView;

class SearchLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
    final SearchActivity activity;

    SearchLoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.currentPage++;
        activity.loadResults();
    }
}
