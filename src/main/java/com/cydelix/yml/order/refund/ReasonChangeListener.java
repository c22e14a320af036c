/*
 * Receives the reason picked in a RefundReasonDialog and writes it into the activity's reasonView,
 * replacing any earlier text.
 */
package com.cydelix.yml.order.refund;

import com.cydelix.yml.view.RefundReasonDialog;

class ReasonChangeListener implements RefundReasonDialog.OnReasonChangeListener {
    final RefundServiceCompleteActivity activity;
    ReasonChangeListener(RefundServiceCompleteActivity activity) {
        this.activity = activity;
    }

    public void getReason(String reason) {
        this.activity.reasonView.setText(reason);
    }
}
