/*
 * Handles the publish response for RefundServiceCompleteActivity. On success it shows a fixed
 * toast and finishes the activity. On failure it toasts the given message and leaves the activity
 * open.
 */
package com.cydelix.yml.order.refund;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

class PublishCallback implements ResponseCallback {
    final RefundServiceCompleteActivity activity;
    PublishCallback(RefundServiceCompleteActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object response) {
        Toaster.toast("发布成功");
        this.activity.finish();
    }

    public void onFailed(String message) {
        Toaster.toast(message);
    }
}
