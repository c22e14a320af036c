/*
 * On pull-to-refresh, resets the fragment to page 1 and reloads with the loader chosen by
 * sortType, the same choice CommunityLoadMoreListener makes.
 */
package com.cydelix.yml.community;

import com.cydelix.library.view.ptr.PtrDefaultHandler;
import com.cydelix.library.view.ptr.PtrFrameLayout;

class CommunityRefreshHandler extends PtrDefaultHandler {

    final CommunityFragment fragment;

    CommunityRefreshHandler(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Page 1 makes CommunityCallback clear the adapter, so refreshed results replace the old
        // list rather than being appended.
        fragment.currentPage = 1;
        if (fragment.sortType == 2) {
            fragment.loadPosts();
        } else {
            fragment.loadTies();
        }
    }
}
