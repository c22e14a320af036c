/*
 * Drives the send-code button while the countdown runs: each tick shows the remaining seconds, and
 * at the end the button is cleared, re-enabled and the activity's timer cancelled.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.utils.CountDownCallback;

/**
 * 描述：发送验证码倒计时
 * <p/>
 */
class LoginCountdownCallback implements CountDownCallback {
    final LoginOrRegisterActivity activity;

    LoginCountdownCallback(LoginOrRegisterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59400 ms shows as 59.
        activity.sendCodeButton.setText("(" + millisUntilFinished / 1000 + "");

    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText("");
        activity.sendCodeButton.setEnabled(true);
        activity.countDownTimer.cancel();
    }
}
