/*
 * Finishes a request started by CommunityActions.uncollect: on failure it toasts the error and
 * re-checks the box, and on either outcome it re-enables the box.
 */
package com.cydelix.yml.api;

import android.widget.CheckBox;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

final class UncollectListener implements ResponseCallback {
    final CheckBox checkBox;

    UncollectListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onFailed(String error) {
        Toaster.toast(error);
        checkBox.setChecked(true);
        checkBox.setEnabled(true);
    }

    @Override
    public void onSuccess(Object data) {
        checkBox.setEnabled(true);
    }
}
