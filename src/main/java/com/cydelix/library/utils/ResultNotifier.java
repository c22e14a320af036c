/*
 * Process-wide relay holding at most one OnResultListener. A new setListener replaces the previous
 * one, and notifyResult calls it at once on the caller's thread. The listener stays referenced
 * until removeListener or a replacement clears it.
 */
package com.cydelix.library.utils;

/**
 * 页面间结果通知：打开页面前setListener，结果页面notifyResult
 */
public class ResultNotifier {
    private static ResultNotifier instance;

    private OnResultListener mListener;

    public static ResultNotifier getInstance() {
        if (instance == null) {
            synchronized (ResultNotifier.class) {
                if (instance == null) {
                    instance = new ResultNotifier();
                }
            }
        }
        return instance;
    }

    public void setListener(OnResultListener listener) {
        mListener = listener;
    }

    public void removeListener() {
        mListener = null;
    }

    /**
     * 没有监听者时忽略
     */
    public void notifyResult(String result) {
        if (mListener != null) {
            mListener.onResult(result);
        }
    }
}
