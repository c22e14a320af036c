/*
 * Wraps an Android CountDownTimer and forwards each tick and the finish to one CountDownCallback.
 * The timer's Handler binds to the Looper of the thread that constructs it. Build it on a Looper
 * thread, such as the main thread, and the callbacks arrive on that thread.
 */
package com.cydelix.library.utils;

import android.os.CountDownTimer;

/**
 * 倒计时，将CountDownTimer的onTick/onFinish转给CountDownCallback
 */
public class CountDownTimerHelper {
    private final CountDownTimer mTimer;

    /**
     * @param millisInFuture 总时长(毫秒)
     * @param countDownInterval 间隔(毫秒)
     * @param callback 回调
     */
    public CountDownTimerHelper(long millisInFuture, long countDownInterval, final CountDownCallback callback) {
        mTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }

    public void start() {
        mTimer.start();
    }

    public void cancel() {
        mTimer.cancel();
    }
}
