/*
 * Finishes saving the personal description. The submitted text is held in value and is written to
 * UserSession, followed by closing the activity, only after the server reports success. A failure
 * shows the message and keeps the activity open.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.api.UserSession;

/**
 * 描述：个性签名请求回调
 * <p/>
 */
class UserDescSaveCallback implements ResponseCallback {
    final UserDescActivity activity;
    final String value;

    UserDescSaveCallback(UserDescActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onFailed(String message) {
        Toaster.toast(message);
    }

    @Override
    public void onSuccess(Object responseData) {
        Toaster.toast("");
        UserSession.getInstance().setDesc(value);
        activity.finish();
    }
}
