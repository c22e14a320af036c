/*
 * Handles the reply to a password change. A failure shows the server message and leaves the screen
 * open for another try, while success confirms and closes EditPwdActivity.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

class ChangePasswordCallback implements ResponseCallback {
    final EditPwdActivity activity;

    ChangePasswordCallback(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        Toaster.toast(message);
    }

    @Override
    public void onSuccess(Object result) {
        Toaster.toast("修改成功");
        activity.finish();
    }
}
