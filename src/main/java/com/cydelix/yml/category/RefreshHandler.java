/*
 * Pull-to-refresh handler for the shop or beautician chooser. It resets paging to page 1 and
 * reloads, so ShopListCallback clears the adapter before adding the new rows.
 */
package com.cydelix.yml.category;

import com.cydelix.library.view.ptr.PtrDefaultHandler;
import com.cydelix.library.view.ptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {
    final ChooseShopOrBeauticianctivity activity;

    RefreshHandler(ChooseShopOrBeauticianctivity chooseShopOrBeauticianctivity) {
        activity = chooseShopOrBeauticianctivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.pageNumber = 1;
        activity.loadSellers();
    }
}
