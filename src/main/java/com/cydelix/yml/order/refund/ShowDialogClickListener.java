/*
 * Click listener that shows the activity's reasonDialog, so that dialog must already be set on the
 * activity before any click arrives.
 */
package com.cydelix.yml.order.refund;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final RefundServiceCompleteActivity activity;
    ShowDialogClickListener(RefundServiceCompleteActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.reasonDialog.show();
    }
}
