/*
 * Network callback for setting a default address. On success it posts AddressSetDefaultRunnable to
 * the adapter's handler, so the flag swap and the redraw happen on that handler's thread. A
 * failure is ignored.
 */
package com.cydelix.yml.common.adapter;

import com.cydelix.library.net.ResponseCallback;

class AddressSetDefaultCallback implements ResponseCallback {
    final AddressAdapter adapter;
    final int position;
    AddressSetDefaultCallback(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onFailed(String message) {
    }

    @Override
    public void onSuccess(Object data) {
        adapter.handler.post(new AddressSetDefaultRunnable(this));
    }
}
