/*
 * Handles taps in the city list. The tapped city is recorded as a recent city, made the selected
 * city, and the city list screen is closed.
 */
package com.cydelix.yml.index;

import android.view.View;
import android.widget.AdapterView;

import com.cydelix.yml.common.models.CityItem;

class CityAdapterClickListener implements AdapterView.OnItemClickListener {
    final CityListActivity activity;

    CityAdapterClickListener(CityListActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored, so a tap on the first row does nothing; any other position is
        // looked up through the list view's own adapter.
        if (position != 0) {
            CityItem item = (CityItem) activity.cityListView.getAdapter().getItem(position);
            activity.saveRecentCity(item);
            activity.selectCity(item);
            activity.finish();
        }
    }
}
