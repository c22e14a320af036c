package com.cydelix.yml.category;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Forwards the projects-by-category response to the activity. Failures are shown as a toast, and a success that
 * is not a JSONArray is ignored.
 */
class HomepageProductCallback implements ResponseCallback {
    final ShopHomepagectivity activity;

    HomepageProductCallback(ShopHomepagectivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        Toaster.toast(message);
    }

    @Override
    public void onSuccess(Object response) throws JSONException {
        if (response instanceof JSONArray) {
            this.activity.fillCategories((JSONArray) response);
        }
    }
}
