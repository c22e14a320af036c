/*
 * When run, it shows the network_request_failed string resource as a toast. It is built to be
 * posted to a handler.
 */
package com.cydelix.yml.common.adapter;

import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;

class AddressSaveToastRunnable implements Runnable{
    final AddressAdapter adapter;
    AddressSaveToastRunnable(AddressAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void run() {
        Toaster.toast(R.string.network_request_failed);
    }
}
