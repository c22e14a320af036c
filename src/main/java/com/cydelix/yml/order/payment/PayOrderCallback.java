/*
 * Handles the pay-order response. A failure is only toasted and leaves the pay screen open. A
 * success posts an order event with code 1282 on the shared event bus, opens the payment result
 * screen with the same PayItem and closes PayActivity.
 */
package com.cydelix.yml.order.payment;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.net.RequestCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.common.model.ActivityNavigator;

class PayOrderCallback implements RequestCallback{

    final PayActivity activity;

    PayOrderCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String error) {
        Toaster.toast(error);
    }

    @Override
    public void onSuccess(Object data) {
        EventBus.getInstance().post(new Event("order_eventsource", 1282, null));
        ActivityNavigator.openPayResult(activity,activity.payItem);
        activity.finish();
    }
}
