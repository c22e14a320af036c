/*
 * Turns a page of community JSON into list items for CommunityFragment's recycler view.
 * CommunityLoadMoreListener and CommunityRefreshHandler set fragment.currentPage and start a load,
 * and this callback then handles the response. On success it replaces the list when currentPage is
 * 1 and appends otherwise. On failure it steps the page back so the next load-more asks for the
 * same page again.
 */
package com.cydelix.yml.community;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CommunityItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: CommunityCallback
 */
class CommunityCallback implements ResponseCallback {
    final CommunityFragment fragment;

    CommunityCallback(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String reason) {
        // Never goes below 1, so a failed refresh leaves the counter on the first page.
        if (fragment.currentPage > 1) {
            fragment.currentPage--;
        }
        fragment.recyclerView.setEmptyView(R.drawable.bg_empty_view_mine,
                fragment.getResources().getString(R.string.error_no_community_data));
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        fragment.recyclerView.setEmptyView(R.drawable.bg_empty_view_mine,
                fragment.getResources().getString(R.string.error_no_community_data));
        if (obj instanceof JSONArray) {
            JSONArray jArray = (JSONArray) obj;
            List<DisplayableItem> items = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                CommunityItem item = new CommunityItem();
                item.decodeObject(jObj);
                // A decoded type of -1 is replaced by 3 before the item reaches the adapter.
                item.type = item.type == -1 ? 3 : item.type;
                items.add(item);
            }
            // Fewer than 10 items is taken as the last page; for example 7 items on page 4 stops
            // further load-more calls.
            if (items.size() < 10) fragment.recyclerView.forbidLoadMore();
            if (fragment.currentPage == 1) fragment.adapter.clear();
            if (items != null && items.size() > 0) fragment.adapter.addItems(items);
        }
    }
}
