/*
 * Turns one page of balance records into list items for the activity's adapter. Each JSON object
 * in the array is decoded into a BalanceDetailItem. When pageIndex is 1 the adapter is cleared
 * first, and later pages are appended.
 */
package com.cydelix.yml.user.wallet;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.BalanceDetailItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 描述：余额明细请求回调
 * <p/>
 */
class BalanceDetailCallback implements ResponseCallback {
    final BalanceDetailActivity activity;

    BalanceDetailCallback(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object responseData) throws JSONException {
        // The empty view is reset on every reply, so it replaces the network-error view that
        // loadPage may have set.
        activity.recyclerView.setEmptyView(R.drawable.bg_empty_balance, "\u60a8\u8fd8\u6ca1\u6709\u4f59\u989d\u660e\u7ec6\u8bb0\u5f55");

        JSONArray jsonArray = (JSONArray) responseData;
        List<DisplayableItem> items = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            DisplayableItem item = new BalanceDetailItem();
            item.decodeObject(jsonArray.getJSONObject(i));
            items.add(item);
        }

        // A page with fewer than 10 items is treated as the last one: 7 items stop further
        // load-more, while exactly 10 keep it enabled.
        if (items.size() < 10) {
            //不能加载更多
            activity.recyclerView.forbidLoadMore();
        }
        if (activity.pageIndex == 1) {
            activity.adapter.clear();
        }
        activity.adapter.addItems(items);
    }

    @Override
    public void onFailed(String msg) {
        // Undoes the load-more increment so the failed page is requested again; page 1 is never
        // lowered.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        activity.recyclerView.setEmptyView(R.drawable.bg_empty_balance, "\u60a8\u8fd8\u6ca1\u6709\u4f59\u989d\u660e\u7ec6\u8bb0\u5f55");
    }
}
