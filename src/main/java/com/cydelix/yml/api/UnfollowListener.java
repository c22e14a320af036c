/*
 * Callback for an unfollow request: it re-enables the CheckBox that CommunityActions.unfollow
 * disabled, and on failure re-checks it and shows a toast. It then passes the same result on to
 * the caller's listener when there is one.
 */
package com.cydelix.yml.api;

import android.widget.CheckBox;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONException;

final class UnfollowListener implements ResponseCallback {
    final CheckBox checkBox;
    final ResponseCallback listener;

    UnfollowListener(CheckBox checkBox, ResponseCallback listener) {
        this.checkBox = checkBox;
        this.listener = listener;
    }

    @Override
    public void onFailed(String error) {
        Toaster.toast(error);
        checkBox.setChecked(true);
        checkBox.setEnabled(true);
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public void onSuccess(Object data) throws JSONException {
        checkBox.setEnabled(true);
        if (listener != null) {
            listener.onSuccess(data);
        }
    }
}
