/*
 * Handles the server reply to a birthday change sent by UserDetailActivity.updateBirth. A failure
 * only shows the server message, while success stores the new date in the shared UserSession.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.api.UserSession;

class BirthUpdateCallback implements ResponseCallback {
    final UserDetailActivity activity;
    final String birth;

    BirthUpdateCallback(UserDetailActivity activity, String birth) {
        this.activity = activity;
        this.birth = birth;
    }

    @Override
    public void onFailed(String message) {
        Toaster.toast(message);
    }

    @Override
    public void onSuccess(Object result) {
        UserSession.getInstance().setBirth(birth);
    }
}
