/*
 * Handles the category list response. Each array entry becomes a CategoryAdapter row named by its
 * "category" string. The rows are bound to the fragment's list view with a click listener over the
 * same array, and the first category's projects are loaded so the page is not blank. A failure
 * only shows a toast.
 */
package com.cydelix.yml.category;

import android.view.View;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.common.adapter.CategoryAdapter;
import com.cydelix.yml.common.models.CategoryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryListCallback implements ResponseCallback {
    final CategoryFragment fragment;

    CategoryListCallback(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    @Override
    public void onFailed(String errorMsg) {
        Toaster.toast(errorMsg);
    }

    @Override
    public void onSuccess(Object data) throws JSONException {
        // A response that is not a JSONArray is ignored without any message.
        if (data instanceof JSONArray) {
            fragment.pager = new CategoryAdapter(fragment.context);

            JSONArray categories = (JSONArray) data;
            JSONObject category;
            CategoryItem item;
            //构造分类类别列表
            for (int i = 0; i < categories.length(); i++) {
                category = categories.getJSONObject(i);

                item = new CategoryItem();
                // getString throws JSONException when "category" is missing, which aborts the
                // build before the adapter is attached.
                item.name = category.getString("category");
                fragment.pager.addItem(item);
            }

            fragment.listView.setAdapter(fragment.pager);

            fragment.listView.setOnItemClickListener(new CategoryItemClickListener(this, categories));

            // An empty categories array makes the getJSONObject(0) call below throw JSONException
            // after the list has already been shown.
            fragment.recyclerView.setVisibility(View.VISIBLE);
            //默认填充第一个项目列表
            fragment.onProjectsLoaded(0, categories.getJSONObject(0).getJSONArray("project"));
        }
    }
}
