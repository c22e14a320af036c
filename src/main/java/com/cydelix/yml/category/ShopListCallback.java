package com.cydelix.yml.category;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.common.models.BeautShopItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fills the shop or beautician list of ChooseShopOrBeauticianctivity, one page per response.
 */
class ShopListCallback implements ResponseCallback {
    final ChooseShopOrBeauticianctivity activity;

    ShopListCallback(ChooseShopOrBeauticianctivity chooseShopOrBeauticianctivity) {
        activity = chooseShopOrBeauticianctivity;
    }

    @Override
    public void onFailed(String errorMsg) {
        Toaster.toast(errorMsg);
        activity.recyclerView.setEmptyView(2130837696, activity.getResources().getString(2131165298));
    }

    @Override
    public void onSuccess(Object data) throws JSONException {
        // The empty view is set whether the request succeeds or fails.
        activity.recyclerView.setEmptyView(2130837696, activity.getResources().getString(2131165298));

        if (data instanceof JSONArray) {
            JSONArray orderList = (JSONArray) data;

            List<DisplayableItem> items = new ArrayList<DisplayableItem>();
            BeautShopItem item;
            for (int i = 0; i < orderList.length(); i++) {
                item = new BeautShopItem();
                item.decodeObject(orderList.getJSONObject(i));
                items.add(item);
            }

            // Fewer than 10 items is taken as the last page, so load-more stops.
            if (items.size() < 10) {
                activity.recyclerView.forbidLoadMore();
            }

            // Page 1 replaces the list and later pages append. Type 1 selects the shop adapter;
            // any other value selects the beautician adapter.
            if (activity.page == 1) {
                if (activity.type == 1) {
                    activity.shopAdapter.clear();
                } else {
                    activity.beauticianAdapter.clear();
                }
            }

            if (activity.type == 1) {
                activity.shopAdapter.addItems(items);
            } else {
                activity.beauticianAdapter.addItems(items);
            }
        }
    }
}
