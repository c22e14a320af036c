/*
 * Receives the order preview. On success it enables the submit button and fills the page through
 * bindPreview; on failure it shows the message and closes the page.
 */
package com.cydelix.yml.order;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONException;
import org.json.JSONObject;

class PreviewOrderCallback implements ResponseCallback {

    final ProviewOrderActivity activity;

    PreviewOrderCallback(ProviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object target) throws JSONException {
        // The submit button stays disabled, as set in initViews, unless the payload is a
        // JSONObject.
        if (target instanceof JSONObject) {
            // Enable submitButton
            activity.submitButton.setEnabled(true);
            JSONObject jsonObj = (JSONObject) target;
            activity.bindPreview(jsonObj);
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        Toaster.toast(errorMessage);
        // No retry is offered on this page after a failed preview.
        activity.finish();
    }
}
