/*
 * Turns the project.address reply into AddressItem rows for the manager's adapter.
 */
package com.cydelix.yml.user.address;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.AddressItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class AddressManageLoadCallback implements ResponseCallback {

    final AddressManageActivity activity;

    AddressManageLoadCallback(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String error) {
        activity.recyclerView.setEmptyView(R.drawable.ic_address_empty,
                "没有相关地址信息");
    }

    @Override
    public void onSuccess(Object jsonObject) throws JSONException {
        // Set on success as well as failure, ahead of parsing; a reply that is not a JSONArray
        // changes nothing else.
        activity.recyclerView.setEmptyView(R.drawable.ic_address_empty,
                "没有相关地址信息");
        if (jsonObject instanceof JSONArray) {
            JSONArray data = (JSONArray) jsonObject;
            List<DisplayableItem> items = new ArrayList<>();
            // Each element must be a JSON object; getJSONObject throws JSONException otherwise,
            // and that propagates out of onSuccess.
            for (int i = 0; i < data.length(); i++) {
                AddressItem addressItem = new AddressItem();
                // Items with is_default == 1 are inserted at index 0, so with two such items the
                // later one ends up first.
                addressItem.decodeObject(data.getJSONObject(i));
                // the default address goes to the top of the list
                if(addressItem.is_default == 1)
                    items.add(0, addressItem);
                else
                    items.add(addressItem);
            }
            // Fewer than 10 items, for example 4, turns load-more off; 10 or more leaves it on.
            if(items.size() < 10) {
                activity.recyclerView.forbidLoadMore();
            }
            // pageNumber 1, from a fresh load or pull-to-refresh, replaces the list; any other
            // value appends.
            if (activity.pageNumber == 1) {
                activity.adapter.clear();
            }
            activity.adapter.addItems(items);
        }
    }
}
