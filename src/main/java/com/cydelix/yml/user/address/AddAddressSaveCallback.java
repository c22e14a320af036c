/*
 * Handles the reply to the add-address request: a failure shows the error text and leaves the
 * screen open for another try, while success toasts and closes AddAddressActivity.
 */
package com.cydelix.yml.user.address;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;

class AddAddressSaveCallback implements ResponseCallback {

    final AddAddressActivity activity;

    AddAddressSaveCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String error) {
        Toaster.toast(error);
    }

    @Override
    public void onSuccess(Object res) {
        Toaster.toast(R.string.tip_save_success);
        activity.finish();
    }
}
