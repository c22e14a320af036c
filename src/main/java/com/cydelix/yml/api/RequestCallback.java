/*
 * String callback that ApiClient.request uses: both outcomes first hide the shared wait dialog. A
 * body then goes to ApiClient.handleResponse, and a transport error goes to onFailed with the
 * exception's message.
 */
package com.cydelix.yml.api;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.net.callback.StringCallback;
import com.cydelix.library.view.dialog.DialogHelper;

class RequestCallback extends StringCallback {
    final ApiClient client;
    final ResponseCallback listener;

    RequestCallback(ApiClient apiClient, ResponseCallback ResponseCallback) {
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
