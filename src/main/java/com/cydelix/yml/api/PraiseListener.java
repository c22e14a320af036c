/*
 * Finishes a request started by CommunityActions.praise: on failure it toasts the error and
 * unchecks the box, and on either outcome it re-enables the box that praise disabled.
 */
package com.cydelix.yml.api;

import android.widget.CheckBox;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

final class PraiseListener implements ResponseCallback {
    final CheckBox checkBox;

    PraiseListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onFailed(String error) {
        Toaster.toast(error);
        checkBox.setChecked(false);
        checkBox.setEnabled(true);
    }

    @Override
    public void onSuccess(Object data) {
        checkBox.setEnabled(true);
    }
}
