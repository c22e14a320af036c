/*
 * Handles the reply to verifying the current phone in EditPhoneActivity. On success it stores the
 * returned task_pwd_id and switches the same screen into its second step. The title changes, the
 * input is cleared and becomes a phone-number field, the button is relabelled, and the code row is
 * shown. A failure only shows the message.
 */
package com.cydelix.yml.user.info;

import android.text.InputType;
import android.view.View;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCallback implements ResponseCallback {
    final EditPhoneActivity activity;

    VerifyCodeCallback(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        Toaster.toast(message);
    }

    @Override
    public void onSuccess(Object result) throws JSONException {
        JSONObject json = (JSONObject) result;
        // getString throws JSONException when task_pwd_id is missing, and in that case none of the
        // view changes below run.
        activity.taskPwdId = json.getString("task_pwd_id");
        activity.titleBar.setTitle("修改绑定手机");
        activity.phoneInput.setText("");
        activity.phoneInput.setInputHint("请输入手机号");
        activity.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        activity.phoneInput.setInputDrawableLeft(R.drawable.ic_input_phone);
        activity.submitButton.setText("确定");
        activity.codeContainer.setVisibility(View.VISIBLE);
        // step is set last, after all the views have been switched for entering the new number.
        activity.step = 2;
    }
}
