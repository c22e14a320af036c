/*
 * Handles the default city response for the main fragment. A "default" object is decoded into the
 * session city, an index event is posted on the EventBus, and the fragment is refreshed. Any other
 * result shows the unsupported-city empty view, and request failures only show a toast.
 */
package com.cydelix.yml.index;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.models.CityItem;

import org.json.JSONException;
import org.json.JSONObject;

class DefaultCityCallback implements ResponseCallback {
    final MainFragment fragment;

    DefaultCityCallback(MainFragment frag) {
        fragment = frag;
    }

    @Override
    public void onFailed(String msg) {
        Toaster.toast(msg);
    }

    @Override
    public void onSuccess(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            JSONObject result = (JSONObject) object;
            // The same empty view is used when the payload is not a JSON object and when it lacks
            // an object under "default", so the user sees no difference between the two cases.
            if (result.has("default") && result.get("default") instanceof JSONObject) {
                JSONObject unpacked = result.getJSONObject("default");
                CityItem cityItem = new CityItem();
                cityItem.decodeObject(unpacked);
                UserSession.getInstance().setCityItem(cityItem);
                // The event is posted after the session city is set, so listeners that read the
                // session see the new city.
                EventBus.getInstance().post(new Event("index_eventsource", 1, null));
                fragment.onResume();
            } else {
                fragment.recyclerView.setEmptyView(R.drawable.empty_no_network,
                        fragment.getResources().getString(R.string.empty_city_unsupported));
            }
        } else {
            fragment.recyclerView.setEmptyView(R.drawable.empty_no_network,
                    fragment.getResources().getString(R.string.empty_city_unsupported));
        }
    }
}
