/*
 * init installs this view's own WebViewClient and WebChromeClient, so the progress bar, the page
 * listener and the file picker all depend on those two clients staying in place. The file picker
 * spans two calls. onShowFileChooser keeps the page's callback in mFilePathCallback and starts an
 * activity for a result. The host activity must then forward its onActivityResult here so the
 * callback is answered and cleared. callJsFunction is separate and runs script in the loaded page.
 */
package com.cydelix.library.jsbridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 顶部带进度条的WebView
 * A thin bar over the top shows the loading progress. Page start and finish go to the
 * OnPageLoadListener (as long as no other WebViewClient is set), and a file input of the page
 * opens a picker whose result the activity passes back through onActivityResult.
 */
public class ProgressWebView extends WebView {

    /**
     * Request code that onActivityResult checks to tell the picker's result apart from other
     * results of the host activity.
     */
    private static final int REQUEST_FILE_CHOOSER = 0x5702;

    private ProgressBar mProgressBar;
    private OnPageLoadListener mOnPageLoadListener;
    /**
     * The page's callback waiting for a picker result; it is non-null only between a started
     * picker and its result or replacement.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3dp rounded to whole pixels: density 2.0 gives 6.5 and so 6px, density 1.5 gives exactly
        // 5px.
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        // WebView lays out its children as an absolute layout, so these params pin the bar at x=0,
        // y=0 across the full width.
        mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(mProgressBar);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mOnPageLoadListener != null) {
                    mOnPageLoadListener.onPageStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mOnPageLoadListener != null) {
                    mOnPageLoadListener.onPageFinish();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden rather than shown full. Any lower value, including the
                // start of the next page, makes it visible again.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Without an Activity no result can come back, so false lets WebView use its
                // default handling and the callback is not kept.
                if (!(getContext() instanceof Activity)) {
                    return false;
                }
                // Only one chooser at a time: an earlier one left open is answered with nothing.
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                // createIntent builds a picker intent from the page's file input. If no app can
                // handle it, the stored callback is dropped and false is returned, so WebView does
                // not wait on it.
                try {
                    ((Activity) getContext()).startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    mFilePathCallback = null;
                    return false;
                }
                // True tells WebView that filePathCallback will be answered, either in
                // onActivityResult or when a later chooser replaces it.
                return true;
            }
        });
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        mOnPageLoadListener = listener;
    }

    /**
     * 调用网页中的js方法，相当于执行 function(jsonArg)
     *
     * @param function js方法名
     * @param jsonArg  参数，原样作为js表达式传入（JSON对象传入后即为js对象）
     * @param callback 接收js返回值，可为null；4.4以下不回调
     */
    public void callJsFunction(String function, String jsonArg, ValueCallback<String> callback) {
        // Function show with jsonArg {"a":1} gives show({"a":1}); a null jsonArg gives show().
        // Neither part is escaped, so both must already be valid script.
        String script = function + "(" + (jsonArg == null ? "" : jsonArg) + ")";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Like other WebView calls, this must run on the UI thread; the returned value reaches
            // callback as a string.
            evaluateJavascript(script, callback);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    /**
     * 把文件选择的结果交给网页，由Activity的onActivityResult转调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or results that come when no chooser is pending, are
        // ignored, so the host can forward every result here.
        if (requestCode != REQUEST_FILE_CHOOSER || mFilePathCallback == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // parseResult turns the result code and the returned intent into the Uri array the
            // page receives.
            mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
        // Cleared on every path, so the next chooser starts with nothing pending.
        mFilePathCallback = null;
    }
}
