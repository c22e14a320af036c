/*
 * Shows the activity's refund reason dialog when the reason view is tapped, reading the dialog
 * field only at click time.
 */
package com.cydelix.yml.order.refund;

import android.view.View;

class ReasonDialogOpener implements View.OnClickListener {

    final RefundNotServiceActivity activity;

    ReasonDialogOpener(RefundNotServiceActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.reasonDialog.show();
    }
}
