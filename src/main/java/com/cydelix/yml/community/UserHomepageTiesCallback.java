/*
 * Turns a page of the user's posts into CommunityItem entries for the homepage list. It replaces
 * the list when page is 1, appends otherwise, and decides from the page size whether more pages
 * can be loaded. On failure it toasts the reason and steps page back, never below 1, so the next
 * load-more asks for the same page.
 */
package com.cydelix.yml.community;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CommunityItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserHomepageTiesCallback implements ResponseCallback {
    final UserHomepageActivity activity;

    UserHomepageTiesCallback(UserHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String reason) {
        if (activity.page > 1) {
            activity.page--;
        }
        Toaster.toast(reason);
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        activity.recyclerView.setEmptyView(R.drawable.bg_empty_view_love_diary_default, activity.getResources()
                .getString(R.string.error_no_data));
        if (obj instanceof JSONArray) {
            JSONArray jArray = (JSONArray) obj;
            List<DisplayableItem> items = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                CommunityItem item = new CommunityItem();
                item.decodeObject(jObj);
                items.add(item);
            }
            // A page of 10 or more items keeps load-more on, and fewer ends it; for example page 3
            // with 4 items appends them and stops further requests.
            if (items.size() < 10)
                activity.recyclerView.forbidLoadMore();
            else
                activity.recyclerView.allowLoadMore();

            if (activity.page == 1)
                activity.adapter.clear();
            // Called even for an empty array; on page 1 that leaves the list empty after the
            // clear.
            activity.adapter.addItems(items);
        }
    }
}
