/*
 * Drives the get-code text of EditPwdActivity during the verification-code countdown. It shows the
 * seconds left as a retry label, then restores and re-enables the text when the countdown ends.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.utils.CountDownCallback;

class PasswordCountdownListener implements CountDownCallback {
    final EditPwdActivity activity;

    PasswordCountdownListener(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long time) {
        // For 42000 ms left, this shows "(42) 重新获取".
        activity.getCodeText.setText("(" + (time / 1000) + ") 重新获取");
    }

    @Override
    public void onFinish() {
        activity.getCodeText.setText("获取验证码");
        activity.getCodeText.setEnabled(true);
        activity.countDownTimer.cancel();
    }
}
