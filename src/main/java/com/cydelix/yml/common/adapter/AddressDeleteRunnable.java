/*
 * Runs on the adapter's handler after a delete succeeds. It posts an event carrying the deleted
 * item on the order_eventsource channel, shows a toast, then removes the row from the adapter's
 * list and redraws.
 */
package com.cydelix.yml.common.adapter;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.view.Toaster;

class AddressDeleteRunnable implements Runnable{
    final AddressDeleteCallback callback;
    AddressDeleteRunnable(AddressDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EventBus.getInstance().post(new Event("order_eventsource", 1284, callback.item));
        Toaster.toast("");
        // The row is removed by the index captured when delete was clicked, so the list must still
        // hold that row at that index.
        callback.adapter.getItems().remove(callback.position);
        callback.adapter.notifyDataSetChanged();
    }
}
