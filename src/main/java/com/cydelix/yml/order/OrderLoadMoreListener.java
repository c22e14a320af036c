/*
 * Load-more hook for the order list that advances the activity's page counter and then reloads.
 */
package com.cydelix.yml.order;

import com.cydelix.library.view.CustomRecyclerView;

class OrderLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {

    final OrderActivity activity;

    OrderLoadMoreListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        // The increment comes first so that, when the reply arrives, OrderListCallback sees page
        // above 1 and appends instead of clearing. Its onFailed lowers the counter again.
        activity.page++;
        activity.loadOrders();
    }
}
