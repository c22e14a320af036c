/*
 * Turns a search response into list items for the activity's current adapter. Each array entry
 * becomes a model chosen by searchType and decodes itself from the entry. Page 1 replaces the
 * adapter's contents and later pages append to them. A page of fewer than ten items stops
 * load-more, and a failure rolls back the page counter.
 */
package com.cydelix.yml.index;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.BeautShopItem;
import com.cydelix.yml.common.models.BeauticianItem;
import com.cydelix.yml.common.models.ProjectItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchResultCallback implements ResponseCallback {
    final SearchActivity activity;

    SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        // Undoes the load-more increment so that a retry asks for the same page, e.g. 3 goes back
        // to 2; page 1 stays at 1.
        if (activity.currentPage > 1) {
            activity.currentPage--;
        }
        Toaster.toast(message);
    }

    @Override
    public void onSuccess(Object o) throws JSONException {
        // The empty tip is set before parsing, so it is in place whether or not the response holds
        // any items.
        activity.resultList.setEmptyView(R.drawable.tips_empty,
                "没有相关搜索结果, 换个搜索词试试");

        // A response that is not an array changes nothing besides the empty tip.
        if (o instanceof JSONArray) {
            JSONArray responseData = (JSONArray) o;
            List<DisplayableItem> results = new ArrayList<>();
            for (int index = 0; index < responseData.length(); ++index) {
                JSONObject object = responseData.getJSONObject(index);
                DisplayableItem result = null;
                switch (activity.searchType) {
                    case 1:
                        result = new ProjectItem();
                        break;
                    case 2:
                        result = new BeautShopItem();
                        break;
                    case 3:
                        result = new BeauticianItem();
                        break;
                }
                // A searchType outside 1 to 3 leaves result null, so that entry is skipped.
                if (result != null) {
                    result.decodeObject(object);
                    results.add(result);
                }
            }
            // A short page, e.g. 7 items, is taken as the last one; a page of 10 or more items
            // keeps load-more on.
            if (results.size() < 10) {
                activity.resultList.forbidLoadMore();
            }
            if (activity.currentPage == 1) {
                activity.currentAdapter.clear();
            }
            activity.currentAdapter.addItems(results);
        }
    }
}
