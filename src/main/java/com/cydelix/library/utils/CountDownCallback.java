/*
 * Receiver for CountDownTimerHelper's ticks, with the milliseconds left, and its final finish.
 */
package com.cydelix.library.utils;

/**
 * 倒计时回调
 */
public interface CountDownCallback {

    void onTick(long millisUntilFinished);

    void onFinish();
}
