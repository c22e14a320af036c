/*
 * Holds a value given at creation. A failure shows the server message. A success writes that value
 * into UserSession as the city, so the session changes only after the server accepts it.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.api.UserSession;

/**
 * 描述：用户信息请求回调
 * <p/>
 */
class UserDetailFieldCallback implements ResponseCallback {
    final UserDetailActivity activity;
    final String value;

    UserDetailFieldCallback(UserDetailActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onFailed(String message) {
        Toaster.toast(message);
    }

    @Override
    public void onSuccess(Object responseData) {
        UserSession.getInstance().setCity(value);
    }
}
