/*
 * Single-method receiver for the string result that ResultNotifier delivers.
 */
package com.cydelix.library.utils;

/**
 * 结果回调
 */
public interface OnResultListener {

    void onResult(String result);
}
