/*
 * Click listener that closes the RefundNotServiceResultActivity passed to its constructor,
 * whichever view was clicked.
 */
package com.cydelix.yml.order.refund;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RefundNotServiceResultActivity activity;
    FinishClickListener(RefundNotServiceResultActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
