/*
 * On a load-more request, advances the activity's page and loads it; loadOrders or
 * RefundOrderCallback step the page back if that load fails.
 */
package com.cydelix.yml.order.refund;

import com.cydelix.library.view.CustomRecyclerView;

class RefundOrderLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {

    final ChooseRefundOrderActivity activity;

    RefundOrderLoadMoreListener(ChooseRefundOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.page++;
        activity.loadOrders();
    }
}
