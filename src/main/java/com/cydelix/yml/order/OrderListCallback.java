/*
 * Turns one page of the order list response into OrderItem models and feeds them to the list
 * adapter. The activity's shared page counter decides whether the rows replace or append to the
 * list. OrderLoadMoreListener raises that counter before loading, and onFailed lowers it again.
 */
package com.cydelix.yml.order;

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

class OrderListCallback implements ResponseCallback {

    final OrderActivity activity;

    OrderListCallback(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object target) throws JSONException {
        // The empty-state view is set on every successful reply, before the payload type is
        // checked.
        activity.recyclerView.setEmptyView(R.drawable.order_list_empty_icon, "您还没有相关订单");
        if (target instanceof JSONArray) {
            JSONArray jsonArr = (JSONArray) target;
            List<DisplayableItem> orderItems = new ArrayList<>();
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                OrderItem item = new OrderItem();
                item.decodeObject(jsonObj);
                orderItems.add(item);
            }

            // Fewer than 10 items counts as the last page. A page of 4 turns off load-more, while
            // exactly 10 leaves it on, so a further request may return an empty page.
            if (orderItems.size() < 10) {
                activity.recyclerView.forbidLoadMore();
            }

            // Page 1 is a fresh load, so the old rows are cleared first; later pages append.
            if (activity.page == 1) {
                activity.adapter.clear();
            }
            if (orderItems != null && orderItems.size() > 0) {
                activity.adapter.addItems(orderItems);
            }
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        // Undoes the load-more increment, so a failed page 3 sets page back to 2 and the next
        // loadMore asks for page 3 again. Page 1 is never lowered.
        if (activity.page > 1) {
            activity.page--;
        }
        Toaster.toast(errorMessage);
    }
}
