/*
 * Handles the city list response. If the session has no city name yet, the response's default city
 * is selected; the list entries are then decoded, sorted and copied into the activity's city list,
 * and the adapter rebuilds its letter index. Request failures are shown as a toast.
 */
package com.cydelix.yml.index;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.models.CityItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityListCallback implements ResponseCallback {
    final CityListActivity activity;

    CityListCallback(CityListActivity act) {
        activity = act;
    }

    @Override
    public void onFailed(String msg) {
        Toaster.toast(msg);
    }

    @Override
    public void onSuccess(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            JSONObject result = (JSONObject) object;
            // The default city is applied only while the session city name is empty, so a city
            // already in the session is not overwritten.
            if (StringUtils.isEmpty(UserSession.getInstance().getCityItem().name)) {
                if (result.has("default") && result.get("default") instanceof JSONObject) {
                    JSONObject jsonCity = result.getJSONObject("default");
                    CityItem cityItem = new CityItem();
                    cityItem.decodeObject(jsonCity);
                    activity.selectCity(cityItem);
                }
            }

            // Both keys are checked with has and instanceof, so a missing key or a value of the
            // wrong type is skipped instead of throwing.
            if (result.has("list") && result.get("list") instanceof JSONArray) {
                JSONArray items = result.getJSONArray("list");
                List<CityItem> cities = new ArrayList<>();
                CityItem cityItem;
                JSONObject object1;
                // A malformed entry stops the loop, but the cities decoded before it are still
                // sorted and shown. For example, if entry 3 of 5 is not an object, only entries 0
                // to 2 are kept.
                try {
                    for (int j = 0; j < items.length(); ++j) {
                        object1 = items.getJSONObject(j);
                        cityItem = new CityItem();
                        cityItem.decodeObject(object1);
                        cities.add(cityItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Collections.sort(cities, activity.cityComparator);
                // The list is cleared and refilled in place rather than replaced, so anything
                // holding a reference to allCities sees the new contents.
                activity.allCities.clear();
                activity.allCities.addAll(cities);
                activity.cityAdapter.refreshIndex();
            }
        }
    }
}
