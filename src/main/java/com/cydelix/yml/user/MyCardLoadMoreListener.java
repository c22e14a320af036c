/*
 * Moves MyCardActivity to the next page and requests it; if that request fails, MyCardLoadCallback
 * steps page back down.
 */
package com.cydelix.yml.user;

import com.cydelix.library.view.CustomRecyclerView;

class MyCardLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {

    final MyCardActivity activity;

    MyCardLoadMoreListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.page++;
        activity.loadCards();
    }
}
