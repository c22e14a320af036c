/*
 * Network callback for deleting one address. It carries the adapter, the deleted AddressItem and
 * its row position. On success it hands them to AddressDeleteRunnable, and it does nothing on
 * failure.
 */
package com.cydelix.yml.common.adapter;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.yml.common.models.AddressItem;

class AddressDeleteCallback implements ResponseCallback {
    final AddressAdapter adapter;
    final AddressItem item;
    final int position;
    AddressDeleteCallback(AddressAdapter adapter, AddressItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    @Override
    public void onFailed(String message) {
    }

    @Override
    public void onSuccess(Object data) {

        // Posting the work moves the list change and the redraw onto the looper thread of
        // adapter.handler, whatever thread this callback runs on.
        adapter.handler.post(new AddressDeleteRunnable(this));
    }
}
