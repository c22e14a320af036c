/*
 * Turns one page of after-sale records from a JSON array into OrderItem rows and hands them to the
 * record screen's adapter. When a request fails, it steps the shared page counter back.
 */
package com.cydelix.yml.order.afterservice;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.RequestCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.OrderItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of records. A failure is toasted and the list keeps its current contents.
 */
class RecordResponseCallback implements RequestCallback{

    final AfterServiceRecordActivity activity;

    RecordResponseCallback(AfterServiceRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String error) {
        // This undoes the load-more increment: page 3 failing drops back to 2, so the next scroll
        // retries 3. Page 1 is never lowered.
        if (activity.page > 1) {
            activity.page--;
        }
        Toaster.toast(error);
    }

    @Override
    public void onSuccess(Object data) throws JSONException {
        // Any successful response switches the placeholder from the no-network image to the
        // no-orders one.
        activity.recyclerView.setEmptyView(R.drawable.bg_job_empty, "您还没有相关订单");
        if (data instanceof JSONArray) {
            JSONArray array = (JSONArray) data;
            List<DisplayableItem> items = new ArrayList<DisplayableItem>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                OrderItem orderItem = new OrderItem();
                orderItem.decodeObject(json);
                items.add(orderItem);
            }
            // fewer than a full page means there is nothing more to load
            if (items.size() < 10) {
                activity.recyclerView.forbidLoadMore();
            }
            // A first page replaces the list, so a refresh doesn't append onto old rows; later
            // pages are appended.
            if (activity.page == 1) {
                activity.adapter.clear();
            }
            if (items != null && items.size() > 0) {
                activity.adapter.addItems(items);
            }
        }
    }
}
