/*
 * Handles the reply to a delete-order request. A failure shows the message and keeps the detail
 * page open; a success shows a toast, posts a DELETE event and closes the page.
 */
package com.cydelix.yml.order;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

class DeleteOrderCallback implements ResponseCallback {

    final DeleteOrderDialogListener deleteListener;

    DeleteOrderCallback(DeleteOrderDialogListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onFailed(String errorMessage) {
        Toaster.toast(errorMessage);
    }

    @Override
    public void onSuccess(Object target) {
        Toaster.toast("已删除");
        // Uses the same source and event id 1282 as the cancel path, so listeners tell the two
        // apart by the OrderFounction value carried as data.
        EventBus.getInstance().post(new Event("order_eventsource",
                1282,
                OrderActivity.OrderFounction.DELETE));
        // close the order detail page
        deleteListener.activity.finish();
    }
}
