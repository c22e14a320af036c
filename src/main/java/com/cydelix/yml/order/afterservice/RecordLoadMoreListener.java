/*
 * Load-more hook for the record list: it advances the shared page counter first, so requestOrders
 * fetches the following page.
 */
package com.cydelix.yml.order.afterservice;

import com.cydelix.library.view.CustomRecyclerView;

class RecordLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener{

    final AfterServiceRecordActivity activity;

    RecordLoadMoreListener(AfterServiceRecordActivity activity) {
        this.activity = activity;
    }

    @Override public void loadMore() {
        activity.page++;
        activity.requestOrders();
    }
}
