/*
 * Shows either a web page or an HTML fragment, passed as the intent_url and intent_title extras.
 * initViews configures the ProgressWebView with no cache, JavaScript, DOM storage and a
 * geolocation database in a private app directory, and installs the tel-link client. initData then
 * loads the content and sets up the title bar. Back presses and the title bar's left button both
 * walk back through web history before closing, and the view is torn down in onDestroy.
 */
package com.cydelix.yml.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.cydelix.library.jsbridge.ProgressWebView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;

public class BaseWebViewActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {

    private CustomTitleBar titleBar;
    private ProgressWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_basewebview;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.customTitlebar_html);
        webView = (ProgressWebView) findViewById(R.id.webview_html_content);

        // Pages are always fetched from the network rather than served from the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Private app directory named database; it becomes the geolocation database path below.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用数据库
        webView.getSettings().setDatabaseEnabled(true);
        //设置定位的数据库路径
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(dir);
        //启用本地缓存
        webView.getSettings().setDomStorageEnabled(true);
        //启用WebView的JavaScript脚本执行
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, compatibility mode lets some insecure sub-resources load inside
            // secure pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new TelLinkWebViewClient(this));
    }

    @Override
    public void initData() {
        // These empty defaults survive only when there is no intent; a missing extra gives null,
        // which loadContent skips and which the title bar receives as is.
        String url = "";
        String title = "";
        Intent intent = this.getIntent();
        if(intent!=null) {
            url = intent.getStringExtra("intent_url");
            title = intent.getStringExtra("intent_title");
        }
        loadContent(url);

        titleBar.setTitle(title);
        titleBar.setClickRightVisibility(View.GONE);
        titleBar.setOnCustomClickListener(this);
    }


    /**
     * Content starting with "http" (which also covers https) loads as a URL. Anything else is
     * treated as an HTML body fragment and wrapped in a page with a fixed mobile viewport, with
     * images scaled down to the screen width. Empty or null content loads nothing.
     */
    private void loadContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (content.startsWith("http") || content.startsWith("https")) {
                webView.loadUrl(content);
            } else {
                String html = "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">" +
                        "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">" +
                        "<meta name=\"renderer\" content=\"webkit\">" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                        "<meta name=\"format-detection\" content=\"telphone=no, email=no\" />" +
                        "<style>img {max-width: 100%;height:auto !important;}</style></head><body>"
                        + content
                        + "</body></html>";
                // With a null base URL, relative links inside the fragment have no page address to
                // resolve against.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the web view; the superclass method is not called.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The web view is stopped, emptied and destroyed before the superclass teardown and must
        // not be touched afterwards.
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onTitlebarLeftClick() {
        // Goes back in web history first and closes the screen only when there is no history.
        if(webView.canGoBack()) {
            webView.goBack();
        }
        else {
            finish();
        }
    }

    @Override
    public void onTitlebarRightClick() {

    }

    @Override
    public void onBackPressed() {
        // Same rule as the title bar's left button.
        if(webView.canGoBack()) {
            webView.goBack();
        }
        else {
            finish();
        }
    }
}
