/*
 * Asks for the next page of comments when the list reaches its end. It shares the activity's
 * pageIndex with the comment callback, which steps it back by one on failure when it is above 1.
 */
package com.cydelix.yml.category;

import com.cydelix.library.view.CustomRecyclerView.OnLoadMoreListener;

class HomepageLoadMoreListener implements OnLoadMoreListener {
    final ShopHomepagectivity activity;

    HomepageLoadMoreListener(ShopHomepagectivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        this.activity.pageIndex++;
        this.activity.loadComments();
    }
}
