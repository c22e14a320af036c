/*
 * Confirmation-dialog click handler for deletion that shows a wait dialog and sends a delete
 * request for the detail page's order. DeleteOrderCallback gets this listener so the reply can
 * reach and finish the page.
 */
package com.cydelix.yml.order;

import android.content.DialogInterface;

import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.api.OrderApi;

class DeleteOrderDialogListener implements DialogInterface.OnClickListener {

    final OrderDetailActivity activity;

    DeleteOrderDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 删除订单
        DialogHelper.showWaitDialog(activity);
        // The clicked button index is ignored, and activity.orderItem is read now, so it must be
        // non-null.
        OrderApi.deleteOrder(activity.orderItem.id, new DeleteOrderCallback(this));
    }
}
