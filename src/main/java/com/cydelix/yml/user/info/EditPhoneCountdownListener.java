/*
 * Drives the get-code button of EditPhoneActivity during the verification-code countdown. Each
 * tick shows the whole seconds left, and the finish restores and re-enables the button.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.utils.CountDownCallback;

class EditPhoneCountdownListener implements CountDownCallback {

    final EditPhoneActivity activity;

    EditPhoneCountdownListener(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long time) {
        // Integer division truncates, so 59500 ms left shows as 59.
        activity.getCodeButton.setText((time / 1000) + "");
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setText("获取验证码");
        activity.getCodeButton.setEnabled(true);
        activity.countDownTimer.cancel();
    }
}
