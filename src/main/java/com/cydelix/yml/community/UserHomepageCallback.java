/*
 * Receives the homepage profile response. A failure is toasted, and a JSON object is bound by
 * bindUserInfo, while other response types are ignored. A JSONException thrown during binding
 * propagates to whoever calls onSuccess.
 */
package com.cydelix.yml.community;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONException;
import org.json.JSONObject;

class UserHomepageCallback implements ResponseCallback {
    final UserHomepageActivity activity;

    UserHomepageCallback(UserHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String reason) {
        Toaster.toast(reason);
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        if (obj instanceof JSONObject) {
            JSONObject jObj = (JSONObject) obj;
            activity.bindUserInfo(jObj);
        }
    }
}
