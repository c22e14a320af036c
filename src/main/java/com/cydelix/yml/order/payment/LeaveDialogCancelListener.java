/*
 * Cancel action of the leave-payment dialog; it does nothing, so the pay activity is not finished.
 */
package com.cydelix.yml.order.payment;

import android.content.DialogInterface;

class LeaveDialogCancelListener implements DialogInterface.OnClickListener {

    final PayActivity activity;

    LeaveDialogCancelListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
