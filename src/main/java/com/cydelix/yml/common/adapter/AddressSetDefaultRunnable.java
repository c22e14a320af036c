/*
 * Runs on the adapter's handler after the server accepts a new default address. It shows a toast,
 * clears is_default on the item at adapter.defaultPosition, sets it to 1 on the item at the chosen
 * position, then redraws the list.
 */
package com.cydelix.yml.common.adapter;

import com.cydelix.library.view.Toaster;
import com.cydelix.yml.common.models.AddressItem;

class AddressSetDefaultRunnable implements Runnable {

    final AddressSetDefaultCallback callback;
    AddressSetDefaultRunnable(AddressSetDefaultCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        Toaster.toast("");
        ((AddressItem) callback.adapter.getItems().get(callback.adapter.defaultPosition)).is_default = 0;
        ((AddressItem) callback.adapter.getItems().get(callback.position)).is_default = 1;
        // The redraw comes after both flags change. If position equals defaultPosition, that row
        // is cleared and then set again, so it ends with is_default 1.
        callback.adapter.notifyDataSetChanged();
    }
}
