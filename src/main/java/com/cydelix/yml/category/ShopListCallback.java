/*
 * Receives a page of sellers or beauticians for the chooser screen. shopType selects both the item
 * class decoded from each entry and the adapter it goes into: 1 means the seller adapter, and any
 * other value the beautician adapter. Page 1 replaces the adapter's contents, later pages append,
 * and fewer than 10 entries stop further load-more. A failure rolls back the page counter and
 * shows the empty-shop placeholder.
 */
package com.cydelix.yml.category;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.BeautShopItem;
import com.cydelix.yml.common.models.BeauticianItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class ShopListCallback implements ResponseCallback {
    final ChooseShopOrBeauticianctivity activity;

    ShopListCallback(ChooseShopOrBeauticianctivity chooseShopOrBeauticianctivity) {
        activity = chooseShopOrBeauticianctivity;
    }

    @Override
    public void onFailed(String errorMsg) {
        if (activity.pageNumber > 1) {
            activity.pageNumber--;
        }
        Toaster.toast(errorMsg);
        activity.recyclerView.setEmptyView(R.drawable.empty_shop, activity.getResources().getString(R.string.empty_shop));
    }

    @Override
    public void onSuccess(Object data) throws JSONException {
        // The empty view is set on every response, so an empty page shows the shop placeholder.
        activity.recyclerView.setEmptyView(R.drawable.empty_shop, activity.getResources().getString(R.string.empty_shop));

        if (data instanceof JSONArray) {
            JSONArray orderList = (JSONArray) data;

            List<DisplayableItem> items = new ArrayList<DisplayableItem>();
            DisplayableItem item;
            for (int i = 0; i < orderList.length(); i++) {
                // BeauticianAdapter binds BeauticianItem, so type 2 rows are decoded as those.
                item = activity.shopType == 1 ? new BeautShopItem() : new BeauticianItem();
                item.decodeObject(orderList.getJSONObject(i));
                items.add(item);
            }

            // For example, a page of 6 entries switches load-more off, while exactly 10 leaves it
            // on.
            if (items.size() < 10) {
                activity.recyclerView.forbidLoadMore();
            }

            // Rows for page 1 replace the list, which is how RefreshHandler's reset to page 1
            // takes effect.
            if (activity.pageNumber == 1) {
                if (activity.shopType == 1) {
                    activity.sellerAdapter.clear();
                } else {
                    activity.beauticianAdapter.clear();
                }
            }

            if (activity.shopType == 1) {
                activity.sellerAdapter.addItems(items);
            } else {
                activity.beauticianAdapter.addItems(items);
            }
        }
    }
}
