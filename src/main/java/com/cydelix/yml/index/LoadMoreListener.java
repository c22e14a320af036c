/*
 * Requests the next home page by incrementing page before loadHomeData. HomeDataCallback.onFailed
 * decrements it again if the request fails.
 */
package com.cydelix.yml.index;

import com.cydelix.library.view.CustomRecyclerView;

class LoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
    final MainFragment fragment;

    LoadMoreListener(MainFragment frag) {
        fragment = frag;
    }

    @Override
    public void loadMore() {
        fragment.page++;
        fragment.loadHomeData();
    }
}
