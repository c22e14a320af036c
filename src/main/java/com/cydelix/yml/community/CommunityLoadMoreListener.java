/*
 * Advances the fragment's page counter and loads the next page with the loader that matches the
 * sort: sortType 2 uses loadPosts, every other value uses loadTies.
 */
package com.cydelix.yml.community;

import com.cydelix.library.view.CustomRecyclerView;

class CommunityLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
    final CommunityFragment fragment;

    CommunityLoadMoreListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        // Incremented before loading so the loader reads the new page; CommunityCallback.onFailed
        // steps it back.
        fragment.currentPage++;
        if (fragment.sortType == 2) {
            fragment.loadPosts();
        } else {
            fragment.loadTies();
        }
    }
}
