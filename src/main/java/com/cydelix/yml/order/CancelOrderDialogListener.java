/*
 * Confirmation-dialog click handler that shows a wait dialog on the detail page and sends a cancel
 * request for that page's order. CancelOrderCallback reports back through this listener's activity
 * reference.
 */
package com.cydelix.yml.order;

import android.content.DialogInterface;

import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.api.OrderApi;

class CancelOrderDialogListener implements DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    CancelOrderDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消订单
        DialogHelper.showWaitDialog(activity);
        // The clicked button index is not checked, and activity.orderItem is read at click time,
        // so it must be non-null by then.
        OrderApi.cancelOrder(activity.orderItem.id, new CancelOrderCallback(this));
    }
}
