/*
 * String callback that ApiClient.upload uses, behaving like RequestCallback: it hides the shared
 * wait dialog, then sends a body to ApiClient.handleResponse. A transport error goes to onFailed
 * with the exception's message.
 */
package com.cydelix.yml.api;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.net.callback.StringCallback;
import com.cydelix.library.view.dialog.DialogHelper;

class UploadCallback extends StringCallback {
    final ApiClient client;
    final ResponseCallback listener;

    UploadCallback(ApiClient apiClient, ResponseCallback ResponseCallback) {
        this.client = apiClient;
        this.listener = ResponseCallback;
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        DialogHelper.hideWaitDialog();
        if (listener != null) {
            // getMessage can return null, so the listener may get a null error text.
            listener.onFailed(e.getMessage());
        }
    }

    @Override
    public void onResponse(String string) {
        DialogHelper.hideWaitDialog();
        client.handleResponse(string, listener);

    }
}
