/*
 * Receives a page of projects for the category project list and decodes each entry into a
 * ProjectItem. A short page switches load-more off, and isLoading decides whether the rows replace
 * the adapter's contents or are appended. On failure the page counter is rolled back so the next
 * load-more asks for the same page again. isLoading is cleared after every response.
 */
package com.cydelix.yml.category;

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

class ProjectListCallback implements ResponseCallback {
    final CategoryProjectListActivity activity;

    ProjectListCallback(CategoryProjectListActivity categoryProjectListActivity) {
        activity = categoryProjectListActivity;
    }

    @Override
    public void onFailed(String errorMsg) {
        // Undoes the increment made before the request, but never below page 1; for example, a
        // failed page 3 resets the counter to 2.
        if (activity.pageNumber > 1) {
            activity.pageNumber--;
        }
        activity.recyclerView.setEmptyView(R.drawable.empty_project, activity.getResources().getString(R.string.empty_project));
        activity.isLoading = false;
        Toaster.toast(errorMsg);
    }

    @Override
    public void onSuccess(Object data) throws JSONException {
        activity.recyclerView.setEmptyView(R.drawable.empty_project, activity.getResources().getString(R.string.empty_project));

        if (data instanceof JSONArray) {
            JSONArray lists = (JSONArray) data;
            List<DisplayableItem> items = new ArrayList<DisplayableItem>();
            ProjectItem item;
            JSONObject obj;
            for (int i = 0; i < lists.length(); i++) {
                item = new ProjectItem();
                obj = lists.getJSONObject(i);
                item.decodeObject(obj);

                items.add(item);
            }

            // Fewer than 10 rows marks the last page; for example, 7 rows stop further load-more.
            if (items.size() < 10) {
                activity.recyclerView.forbidLoadMore();
            }

            // While isLoading is still set, the new rows replace the current contents instead of
            // being appended.
            if (activity.isLoading) {
                activity.adapter.clear();
            }
            if (items.size() > 0) {
                activity.adapter.addItems(items);
            }
        }

        activity.isLoading = false;
    }
}
