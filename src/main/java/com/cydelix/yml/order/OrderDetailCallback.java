/*
 * Passes the order-detail response to the detail page for binding, or shows the error message as a
 * toast when the request fails.
 */
package com.cydelix.yml.order;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONException;
import org.json.JSONObject;

class OrderDetailCallback implements ResponseCallback {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object target) throws JSONException {
        // A payload that is not a JSONObject, including null, is ignored, leaving the page
        // unbound. A JSONException thrown while binding propagates to the caller of onSuccess.
        if (target instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) target;
            activity.bindOrderDetail(jsonObj);
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        Toaster.toast(errorMessage);
    }
}
