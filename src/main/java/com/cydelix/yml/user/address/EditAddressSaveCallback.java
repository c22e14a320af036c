/*
 * Handles the reply to the edit request: failure shows the error and keeps the screen open.
 * Success toasts, posts an Event carrying the already-updated AddressItem through
 * EventBus.getInstance(), then finishes.
 */
package com.cydelix.yml.user.address;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;

class EditAddressSaveCallback implements ResponseCallback {

    final EditAddressActivity activity;

    EditAddressSaveCallback(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String error) {
        Toaster.toast(error);
    }

    @Override
    public void onSuccess(Object res) {
        Toaster.toast(R.string.tip_update_success);
        EventBus.getInstance().post(new Event("order_eventsource", 1283, activity.address));
        activity.finish();
    }
}
