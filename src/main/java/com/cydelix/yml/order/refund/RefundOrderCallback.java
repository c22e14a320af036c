/*
 * Handles the response to ChooseRefundOrderActivity.loadOrders, decoding each JSON object into an
 * OrderItem and feeding the activity's adapter, or rolling the page back on failure.
 */
package com.cydelix.yml.order.refund;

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

class RefundOrderCallback implements ResponseCallback {

    final ChooseRefundOrderActivity activity;

    RefundOrderCallback(ChooseRefundOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) throws JSONException {
        // Set before parsing so an empty result shows the no-orders placeholder; a result that is
        // not an array adds nothing.
        activity.recyclerView.setEmptyView(R.drawable.shopping_cart, "您还没有相关订单");
        if (result instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) result;
            List<DisplayableItem> items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                OrderItem orderItem = new OrderItem();
                orderItem.decodeObject(jsonObject);
                items.add(orderItem);
            }
            // A page of fewer than 10 orders is treated as the last, e.g. 7 items disables further
            // load-more.
            if (items.size() < 10) {
                activity.recyclerView.forbidLoadMore();
            }

            // Page 1 means a fresh load, so old rows are cleared before the new ones are appended.
            if (activity.page == 1) {
                activity.adapter.clear();
            }
            if (items != null && items.size() > 0) {
                activity.adapter.addItems(items);
            }
        }

    }

    @Override
    public void onFailed(String errorMessage) {
        // Undo the increment made by RefundOrderLoadMoreListener so a retry asks for the same page
        // again.
        if (activity.page > 1) {
            activity.page--;
        }
        Toaster.toast(errorMessage);
    }
}
