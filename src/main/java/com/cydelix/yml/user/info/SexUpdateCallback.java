/*
 * Handles the reply to a sex change sent by UserDetailActivity.updateSex. On failure the sex row
 * is rebuilt from the code still held in UserSession, with the same mapping as refreshItemValues
 * ("1", "2", other). On success UserSession takes the new code, so a later failure reverts the row
 * to this code.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.api.UserSession;

class SexUpdateCallback implements ResponseCallback {
    final UserDetailActivity activity;
    final String sex;

    SexUpdateCallback(UserDetailActivity activity, String sex) {
        this.activity = activity;
        this.sex = sex;
    }


    @Override
    public void onFailed(String message) {
        if ("1".equals(UserSession.getInstance().getSex())) {
            activity.sexItem.setRightAreaText("男");
        } else if ("2".equals(UserSession.getInstance().getSex())) {
            activity.sexItem.setRightAreaText("女");
        } else {
            activity.sexItem.setRightAreaText("未知");
        }
        Toaster.toast(message);
    }

    @Override
    public void onSuccess(Object result) {
        UserSession.getInstance().setSex(sex);
    }
}
