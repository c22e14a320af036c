package com.cydelix.yml.community.publish;

import com.cydelix.library.view.CustomRecyclerView;

class LoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
    final ChooseRelationOrderActivity activity;

    LoadMoreListener(ChooseRelationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        // The page is advanced first; loadOrders steps it back if offline.
        activity.page++;
        activity.loadOrders();
    }
}
