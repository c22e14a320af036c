/*
 * Fills MyCardActivity's list from one page of card JSON, building a CardItem per element.
 * activity.page, moved by MyCardRefreshHandler and MyCardLoadMoreListener, decides whether the
 * page replaces the list or extends it. Both success and failure reset the list's empty view.
 */
package com.cydelix.yml.user;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CardItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyCardLoadCallback implements ResponseCallback {
    final MyCardActivity activity;

    MyCardLoadCallback(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) throws JSONException {
        activity.recyclerView.setEmptyView(R.drawable.bg_empty_card, "暂无卡券");

        if (object instanceof JSONArray) {
            List<DisplayableItem> list = new ArrayList<>();
            JSONArray array = (JSONArray) object;
            for (int i = 0; i < array.length(); i++) {
                // A non-object element makes getJSONObject throw out of onSuccess before the
                // adapter is touched, since list stays local until addItems.
                JSONObject cardObj = array.getJSONObject(i);
                CardItem item = new CardItem();
                item.decodeObject(cardObj);
                list.add(item);
            }
            // A short page means there is nothing more to load
            if (list.size() < 10) {
                // For example 7 cards stop load-more, while exactly 10 leave it on, so the next
                // request may return an empty page.
                activity.recyclerView.forbidLoadMore();
            }
            if (activity.page == 1) {
                activity.adapter.clear();
            }
            activity.adapter.addItems(list);
        }
    }

    @Override
    public void onFailed(String msg) {
        activity.recyclerView.setEmptyView(R.drawable.bg_empty_card, "暂无卡券");
        // A failed later page is asked for again on the next load-more.
        if (activity.page > 1) {
            activity.page--;
        }
        Toaster.toast(msg);
    }

}
