package com.cydelix.yml.category;

import com.cydelix.library.view.CustomRecyclerView;

class ChooseLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
    final ChooseShopOrBeauticianctivity activity;

    ChooseLoadMoreListener(ChooseShopOrBeauticianctivity chooseShopOrBeauticianctivity) {
        activity = chooseShopOrBeauticianctivity;
    }

    @Override
    public void loadMore() {
        // Incremented before requesting, so loadSellers asks for the next page; pages after 1
        // append.
        activity.pageNumber++;
        activity.loadSellers();
    }
}
