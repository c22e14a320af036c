/*
 * Handles taps in the search results list. The city at the tapped position in the activity's
 * searchResults is saved as recent and selected, and the screen is closed.
 */
package com.cydelix.yml.index;

import android.view.View;
import android.widget.AdapterView;

import com.cydelix.yml.common.models.CityItem;

class CityListClickListener implements AdapterView.OnItemClickListener {
    final CityListActivity activity;

    CityListClickListener(CityListActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes searchResults directly, so that list must match the rows the list
        // view shows.
        CityItem item = activity.searchResults.get(position);
        activity.saveRecentCity(item);
        activity.selectCity(item);
        activity.finish();
    }
}
