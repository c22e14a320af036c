/*
 * Handles the reply to a request that sends a verification code from the password-editing screen.
 * A failure shows the message, clears and re-enables the get-code text so the user can ask again,
 * and stops any running countdown. A success stores the returned task_id on the activity.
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
class EditPwdSendCodeCallback implements ResponseCallback {
    final EditPwdActivity activity;

    EditPwdSendCodeCallback(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        Toaster.toast(message);
        activity.getCodeText.setText("");
        activity.getCodeText.setEnabled(true);
        // onDestroy clears the timer, so a failure that comes after leaving finds none.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
    }

    @Override
    public void onSuccess(Object responseData) throws JSONException {
        JSONObject jsonData = (JSONObject) responseData;
        // getString throws JSONException when task_id is absent, so taskId then keeps its earlier
        // value.
        activity.taskId = jsonData.getString("task_id");
        Toaster.toast("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
    }
}
