/*
 * Lets the user pick the city reported by LocationHelper. When a name is available, the city is
 * saved as recent and selected, and the screen closes.
 */
package com.cydelix.yml.index;

import android.text.TextUtils;
import android.view.View;

import com.cydelix.location.LocationHelper;
import com.cydelix.yml.common.models.CityItem;

class CurrentCityClickListener implements View.OnClickListener {
    final CityListActivity activity;

    CurrentCityClickListener(CityListActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        final String cityName = LocationHelper.getInstance(activity).getCityName();
        // With no located city name the click does nothing and the screen stays open. The city
        // code is read only after the name check passes.
        if (!TextUtils.isEmpty(cityName)) {
            final String cityCode = LocationHelper.getInstance(activity).getCityCode();
            CityItem cityItem = new CityItem();
            cityItem.name = cityName;
            cityItem.code = cityCode;
            activity.saveRecentCity(cityItem);
            activity.selectCity(cityItem);
            activity.finish();
        }
    }
}
