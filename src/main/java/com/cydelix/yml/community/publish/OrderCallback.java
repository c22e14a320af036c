package com.cydelix.yml.community.publish;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.OrderItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies one page of the order list to ChooseRelationOrderActivity.
 */
class OrderCallback implements ResponseCallback {
    final ChooseRelationOrderActivity activity;

    OrderCallback(ChooseRelationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) throws JSONException {
        // Set first so an empty result still shows the placeholder.
        activity.recyclerView.setEmptyView(R.mipmap.person_no_order, "还没有相关订单");
        if (object instanceof JSONObject) {
            JSONObject obj = (JSONObject) object;
            if (obj.has("list") && obj.get("list") instanceof JSONArray) {
                JSONArray arr = obj.getJSONArray("list");
                List<DisplayableItem> orders = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    OrderItem u = new OrderItem();
                    u.decodeObject(arr.getJSONObject(i));
                    orders.add(u);
                }
                // Fewer than 10 orders is taken as the last page and stops load-more; exactly 10
                // leaves it on.
                if (orders.size() < 10) {
                    activity.recyclerView.forbidLoadMore();
                }
                // Page 1 replaces the list and later pages append. A response without a "list"
                // array changes nothing.
                if (activity.page == 1) {
                    activity.adapter.clear();
                }
                activity.adapter.addItems(orders);
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        if (activity.page > 1) {
            activity.page--;
        }
        Toaster.toast(msg);
        activity.recyclerView.setEmptyView(R.mipmap.person_no_order, "还没有相关订单");
    }
}
