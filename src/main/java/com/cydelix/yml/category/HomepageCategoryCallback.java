package com.cydelix.yml.category;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Forwards the comment page response to the activity. Failures are shown as a toast, and a success
 * that is not a JSONArray is ignored.
 */
class HomepageCategoryCallback implements ResponseCallback {
    final ShopHomepagectivity activity;

    HomepageCategoryCallback(ShopHomepagectivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        Toaster.toast(message);
    }

    @Override
    public void onSuccess(Object response) throws JSONException {
        if (response instanceof JSONArray) {
            this.activity.fillComments((JSONArray) response);
        }
    }
}
