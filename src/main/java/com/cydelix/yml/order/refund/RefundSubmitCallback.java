/*
 * Handles the pre-service refund submission: success opens the result page with the item's amount,
 * failure shows the server message.
 */
package com.cydelix.yml.order.refund;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.common.model.ActivityNavigator;

class RefundSubmitCallback implements ResponseCallback {
    final RefundNotServiceActivity activity;

    RefundSubmitCallback(RefundNotServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ActivityNavigator.openRefundNotServiceResult(activity, activity.refundItem.money);
        // Finishing removes the form, so leaving the result page does not return to it.
        activity.finish();
    }

    @Override
    public void onFailed(String errorMessage) {
        Toaster.toast(errorMessage);
    }
}
