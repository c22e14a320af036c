/*
 * Receives location results for the main fragment. A fix updates the session city and stored
 * coordinates, then reloads the home feed from its first page; a failure only asks for a city when
 * none is known yet.
 */
package com.cydelix.yml.index;

import com.cydelix.library.utils.StringUtils;
import com.cydelix.location.LocationCallback;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.models.CityItem;

class CityChangeListener implements LocationCallback {
    final MainFragment fragment;

    CityChangeListener(MainFragment frag) {
        fragment = frag;
    }

    @Override
    public void onLocationChanged(String cityName, String cityCode, String latitude, String longitude) {
        // The session city is replaced only when the name differs, so an unchanged name keeps the
        // stored item with its other fields.
        if (!cityName.equals(UserSession.getInstance().getCityItem().name)) {
            CityItem city = new CityItem();
            city.name = cityName;
            city.code = cityCode;
            UserSession.getInstance().setCityItem(city);
        }

        UserSession.getInstance().saveLocation(latitude, longitude);
        fragment.onResume();
        // page is set to 1 before loadHomeData so HomeDataCallback treats the response as a first
        // page, redrawing the header sections and replacing the project list.
        fragment.page = 1;
        fragment.loadHomeData();
    }

    @Override
    public void onLocationFailed(int errorCode, String errorMessage) {
        if (StringUtils.isEmpty(UserSession.getInstance().getCityItem().name)) {
            fragment.requestCityOpen();
        }
    }
}
