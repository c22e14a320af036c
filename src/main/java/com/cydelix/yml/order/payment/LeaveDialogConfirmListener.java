/*
 * Confirm action of the leave-payment dialog; it finishes PayActivity, which is how the back key
 * and title back button actually leave.
 */
package com.cydelix.yml.order.payment;

import android.content.DialogInterface;

class LeaveDialogConfirmListener implements DialogInterface.OnClickListener {

    final PayActivity activity;

    LeaveDialogConfirmListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
