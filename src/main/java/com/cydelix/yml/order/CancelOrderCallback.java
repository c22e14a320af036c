/*
 * Handles the reply to a cancel-order request sent from the detail page's confirmation dialog. A
 * failure only shows the message; a success closes that page and broadcasts the cancellation.
 */
package com.cydelix.yml.order;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

class CancelOrderCallback implements ResponseCallback {

    final CancelOrderDialogListener cancelListener;

    CancelOrderCallback(CancelOrderDialogListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onFailed(String errorMessage) {
        Toaster.toast(errorMessage);
    }

    @Override
    public void onSuccess(Object target) {
        // The page is finished before the event is posted. Any listener registered for event 1282
        // on order_eventsource receives CANCEL_ORDER as its data.
        cancelListener.activity.finish();
        EventBus.getInstance().post(new Event(
                "order_eventsource",
                1282,
                OrderActivity.OrderFounction.CANCEL_ORDER));
    }
}
