/*
 * Handles the reply to a feedback submission: success toasts a thank-you and finishes the
 * activity, while failure toasts the message passed in and leaves the activity open.
 */
package com.cydelix.yml.user;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

class FeedBackSubmitCallback implements ResponseCallback {

    final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        Toaster.toast("感谢您的反馈");
        activity.finish();
    }

    @Override
    public void onFailed(String msg) {
        Toaster.toast(msg);
    }
}
