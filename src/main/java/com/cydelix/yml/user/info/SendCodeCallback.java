/*
 * Handles the reply to a request to send a verification code from EditPhoneActivity. A failure
 * resets the get-code button and cancels its countdown so the user can ask again. Success keeps
 * the returned task_id on the activity for the later step.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback implements ResponseCallback {
    final EditPhoneActivity activity;

    SendCodeCallback(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        Toaster.toast(message);
        activity.getCodeButton.setText("获取验证码");
        activity.getCodeButton.setEnabled(true);
        activity.countDownTimer.cancel();
    }

    @Override
    public void onSuccess(Object result) throws JSONException {
        JSONObject json = (JSONObject) result;
        // getString throws JSONException when task_id is absent, and the exception leaves
        // onSuccess before the toast.
        activity.taskId = json.getString("task_id");
        Toaster.toast("验证码已发送");
    }
}
