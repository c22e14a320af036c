/*
 * Handles a tap in the category list. The tapped row becomes the selected one, and the project
 * grid is refilled with the projects the activity parses out of that row's JSON object.
 */
package com.cydelix.yml.category;

import android.view.View;
import android.widget.AdapterView;

import com.cydelix.yml.common.adapter.CategoryAdapter;
import com.cydelix.yml.common.adapter.ProjectGridAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomepageItemClickListener implements AdapterView.OnItemClickListener {
    final ShopHomepagectivity activity;
    final CategoryAdapter selector;
    final ProjectGridAdapter productAdapter;
    final JSONArray items;

    HomepageItemClickListener(ShopHomepagectivity activity, CategoryAdapter selector, ProjectGridAdapter productAdapter, JSONArray items) {
        this.activity = activity;
        this.selector = selector;
        this.productAdapter = productAdapter;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection is updated outside the try, so the highlight moves even if reading the row
        // fails.
        this.selector.setSelectedPosition(position);
        try {
            // Clearing comes first, so if getJSONObject throws for this position the grid is left
            // empty rather than still showing the previous category.
            this.productAdapter.clear();
            JSONObject item = this.items.getJSONObject(position);
            this.productAdapter.addItems(this.activity.parseProjects(item));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
