/*
 * Handles the reply to a phone-binding change. On success it stores the new number in UserSession,
 * hands it to whatever listener ResultNotifier holds, and then closes EditPhoneActivity.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.ResultNotifier;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.api.UserSession;

class ChangePhoneCallback implements ResponseCallback {
    final EditPhoneActivity activity;
    final String phone;

    ChangePhoneCallback(EditPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onFailed(String message) {
        Toaster.toast(message);
    }

    @Override
    public void onSuccess(Object result) {
        Toaster.toast("修改成功");
        UserSession.getInstance().setPhone(phone);
        // UserDetailActivity registers a PhoneUpdateListener when it opens the phone editor, so
        // this call is what refreshes its phone row.
        ResultNotifier.getInstance().notifyResult(phone);
        activity.finish();
    }
}
