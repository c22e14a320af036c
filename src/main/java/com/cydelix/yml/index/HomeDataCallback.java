/*
 * Handles home feed responses for the main fragment, using fragment.page to choose between a full
 * first-page render and appending a further page. Page 1 fills the banner, category, picture
 * navigation, doctor and shop sections and replaces the project list. Later pages append projects
 * and stop load-more when a page is short. LoadMoreListener and MainRefreshHandler set page before
 * calling loadHomeData, and a failure undoes a load-more increment.
 */
package com.cydelix.yml.index;

import android.view.View;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.ProjectItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback implements ResponseCallback {
    final MainFragment fragment;

    HomeDataCallback(MainFragment frag) {
        fragment = frag;
    }

    @Override
    public void onFailed(String msg) {
        // Undoing the increment means the next load-more asks for the same page again, and page 1
        // is never decremented. For example, if page 3 fails, page becomes 2, and the next
        // loadMore requests 3 again.
        if (fragment.page > 1) {
            fragment.page--;
        }
        Toaster.toast(msg);
    }

    @Override
    public void onSuccess(Object object) throws JSONException {
        // On every success the empty view is switched back to the normal home message, replacing
        // an unsupported-city message set earlier.
        fragment.recyclerView.setEmptyView(R.drawable.empty_diary,
                fragment.getResources().getString(R.string.empty_home));
        // The header is created lazily on the first successful response, before any render method
        // needs it.
        if (fragment.headView == null) fragment.initHeader();

        if (object instanceof JSONObject) {
            JSONObject result = (JSONObject) object;
            JSONObject item;
            // getJSONArray throws JSONException when a key is missing or is not an array, so a
            // first page that lacks any of these six keys stops rendering at that key.
            if (fragment.page == 1) {
                JSONArray array = result.getJSONArray("banner");
                fragment.renderBanners(array);
                array = result.getJSONArray("category");

                fragment.renderCategories(array);
                array = result.getJSONArray("pic_nav");
                fragment.renderPromos(array);
                array = result.getJSONArray("ym_doctor");
                fragment.renderBeauticians(array);
                array = result.getJSONArray("ym_store");
                fragment.renderShops(array);
                array = result.getJSONArray("project");
                List<DisplayableItem> items;
                ProjectItem projectItem;
                if (array != null) {
                    items = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        item = array.getJSONObject(i);
                        projectItem = new ProjectItem();
                        projectItem.decodeObject(item);
                        items.add(projectItem);
                    }
                    // Clearing before adding makes a refresh replace the list rather than append
                    // to it.
                    fragment.adapter.clear();
                    fragment.adapter.addItems(items);
                    // The shop header is only made visible here, never hidden, so it stays shown
                    // once the list has had items.
                    if (fragment.adapter.getItemCount() > 0) {
                        fragment.shopHeaderLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                JSONArray array = result.getJSONArray("project");
                List<DisplayableItem> items;
                ProjectItem projectItem;
                if (array != null) {
                    items = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        item = array.getJSONObject(i);
                        projectItem = new ProjectItem();
                        projectItem.decodeObject(item);
                        items.add(projectItem);
                    }

                    // A page with fewer than 10 projects is treated as the last one. For example,
                    // 7 items disable further loadMore calls, while exactly 10 keep them enabled.
                    if (items.size() < 10) fragment.recyclerView.forbidLoadMore();

                    fragment.adapter.addItems(items);
                    if (fragment.adapter.getItemCount() > 0) {
                        fragment.shopHeaderLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
