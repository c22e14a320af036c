/*
 * Passes a successful detail response to RefundServiceDetailActivity.bindDetail, and toasts the
 * message when the request fails.
 */
package com.cydelix.yml.order.refund;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONException;
import org.json.JSONObject;

class RefundServiceDetailCallback implements ResponseCallback {
    final RefundServiceDetailActivity activity;
    RefundServiceDetailCallback(RefundServiceDetailActivity activity) {
        this.activity = activity;
    }

    public void onFailed(String message) {
        Toaster.toast(message);
    }

    public void onSuccess(Object object) throws JSONException {
        // A response that is not a JSONObject, null included, is dropped silently and the activity
        // stays unbound.
        if(object instanceof JSONObject) {
            JSONObject json = (JSONObject)object;
            this.activity.bindDetail(json);
        }

    }
}
