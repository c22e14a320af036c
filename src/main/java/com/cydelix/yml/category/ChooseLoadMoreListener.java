package com.cydelix.yml.category;

import com.cydelix.library.view.CustomRecyclerView;

class ChooseLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
    final ChooseShopOrBeauticianctivity activity;

    ChooseLoadMoreListener(ChooseShopOrBeauticianctivity chooseShopOrBeauticianctivity) {
        activity = chooseShopOrBeauticianctivity;
    }

    @Override
    public void loadMore() {
        // Incremented before requesting, so requestList asks for the next page; pages after 1
        // append.
        activity.page++;
        activity.requestList();
    }
}
