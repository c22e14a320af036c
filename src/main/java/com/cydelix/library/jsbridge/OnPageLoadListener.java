/*
 * Callback pair that ProgressWebView fires when a page starts loading and when it finishes.
 */
package com.cydelix.library.jsbridge;

/**
 * 网页加载开始、结束的回调
 */
public interface OnPageLoadListener {
    void onPageStart();

    void onPageFinish();
}
