/*
 * Switches the category screen's project list when a category row is tapped. The row position
 * indexes the same JSON array the rows were built from, and that entry's "project" array is passed
 * to the fragment.
 */
package com.cydelix.yml.category;

import com.cydelix.yml.R;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final JSONArray array;
    final CategoryListCallback callback;

    CategoryItemClickListener(CategoryListCallback categoryListCallback, JSONArray jsonArray) {
        callback = categoryListCallback;
        array = jsonArray;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            callback.fragment.recyclerView.setEmptyView(R.drawable.empty_project,
                    callback.fragment.getResources().getString(R.string.empty_project));
            // An entry without a "project" array throws JSONException, which is only printed, so
            // the previous projects stay in place.
            callback.fragment.onProjectsLoaded(position, array.getJSONObject(position).getJSONArray("project"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
