/*
 * Hides the activity's wait dialog for every message it gets. It calls submitRefund only when the
 * message's what is 1; any other code just closes the dialog.
 */
package com.cydelix.yml.order.refund;

import android.os.Handler;
import android.os.Message;

class RefundCompleteHandler extends Handler {
    final RefundServiceCompleteActivity activity;
    RefundCompleteHandler(RefundServiceCompleteActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.hideWaitDialog();
        if(msg.what == 1) {
            this.activity.submitRefund();
        }

    }
}
