/*
 * Copies the reason picked in the RefundReasonDialog into the activity's reason view, where
 * submitRefund later reads it as the refund reason.
 */
package com.cydelix.yml.order.refund;

import com.cydelix.yml.view.RefundReasonDialog;

class ReasonSelectListener implements RefundReasonDialog.OnReasonChangeListener {

    final RefundNotServiceActivity activity;

    ReasonSelectListener(RefundNotServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getReason(String reason) {
        activity.reasonView.setText(reason);
    }
}
