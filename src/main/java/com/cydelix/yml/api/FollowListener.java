/*
 * Callback for a follow request: it re-enables the CheckBox that CommunityActions.follow disabled,
 * and on failure unchecks it and shows a toast. It then passes the same result on to the caller's
 * listener when there is one.
 */
package com.cydelix.yml.api;

import android.widget.CheckBox;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONException;

final class FollowListener implements ResponseCallback {
    final CheckBox checkBox;
    final ResponseCallback listener;

    FollowListener(CheckBox checkBox, ResponseCallback listener) {
        this.checkBox = checkBox;
        this.listener = listener;
    }

    @Override
    public void onFailed(String error) {
        Toaster.toast(error);
        checkBox.setChecked(false);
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
