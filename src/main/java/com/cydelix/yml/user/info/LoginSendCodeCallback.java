/*
 * Handles the reply to the login/register send-code request. A failure restores the send-code
 * button for another try, stops any countdown and shows the error. A success keeps the returned
 * task_id on the activity and shows a notice.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：发送验证码回调
 * <p/>
 */
class LoginSendCodeCallback implements ResponseCallback {
    final LoginOrRegisterActivity activity;

    LoginSendCodeCallback(LoginOrRegisterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailed(String errorStr) {
        activity.sendCodeButton.setText("");
        activity.sendCodeButton.setEnabled(true);
        // The timer is null-checked because it may not have been created when the failure arrives.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        Toaster.toast(errorStr);
    }
    @Override
    public void onSuccess(Object responseData) throws JSONException {
        JSONObject jsonData = (JSONObject) responseData;
        activity.taskId = jsonData.getString("task_id");
        Toaster.toast("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
    }
}
