/*
 * On a load-more gesture, moves the activity to the next page and loads it. loadPage or its
 * callback steps pageIndex back if that load fails.
 */
package com.cydelix.yml.user.wallet;

import com.cydelix.library.view.CustomRecyclerView.OnLoadMoreListener;

/**
 * 描述：余额明细加载更多
 * <p/>
 */
class BalanceDetailLoadMoreListener implements OnLoadMoreListener {
    final BalanceDetailActivity activity;

    BalanceDetailLoadMoreListener(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.pageIndex++;
        activity.loadPage();
    }
}
