/*
 * Receives the customer-service phone lookup and writes its tel field into the activity's
 * phoneView, which CustomerServiceDialListener reads when the user taps to call.
 */
package com.cydelix.yml.user;

import com.cydelix.library.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CustomerServiceTelCallback implements ResponseCallback {

    final CustomerServiceActivity activity;

    CustomerServiceTelCallback(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) throws JSONException {
        if (object instanceof JSONObject) {
            // getString throws JSONException if tel is missing, so phoneView keeps its old text.
            String tel = ((JSONObject)object).getString("tel");
            activity.phoneView.setText(tel);
        }
    }

    @Override
    public void onFailed(String msg) {

    }
}
