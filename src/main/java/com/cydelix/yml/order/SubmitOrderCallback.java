/*
 * Completes order submission. A successful reply records the new order id and the chosen service
 * mode in the preview's payItem, opens the pay screen with it and closes the preview. A failure
 * only shows the message and leaves the preview open, so the user can submit again.
 */
package com.cydelix.yml.order;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.model.ActivityNavigator;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitOrderCallback implements ResponseCallback {

    final ProviewOrderActivity activity;

    SubmitOrderCallback(ProviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object target) throws JSONException {
        if (target instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) target;
            // With no payItem, or with a reply that is not a JSONObject, nothing happens and the
            // preview stays open.
            if (activity.payItem != null) {
                activity.payItem.orderId = BaseActivity.getStringOrEmpty(jsonObj, "orderId");
                // contains selected service mode.
                activity.payItem.serviceMode = activity.serviceMode;
                ActivityNavigator.openPay(activity, activity.payItem);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        Toaster.toast(errorMessage);
    }
}
