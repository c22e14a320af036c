package com.cydelix.yml.category;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Forwards the doctor list response to the activity. Failures are shown as a toast, and a success that
 * is not a JSONArray is ignored.
 */
class HomepageBannerCallback implements ResponseCallback {
    final ShopHomepagectivity activity;

    HomepageBannerCallback(ShopHomepagectivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        Toaster.toast(message);
    }

    @Override
    public void onSuccess(Object response) throws JSONException {
        if (response instanceof JSONArray) {
            this.activity.fillDoctors((JSONArray) response);
        }
    }
}
