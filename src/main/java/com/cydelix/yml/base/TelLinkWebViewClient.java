/*
 * Web view client that sends any URL containing "tel:" to the phone dialer instead of loading it.
 */
package com.cydelix.yml.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the dialer for tel: links.
 */
class TelLinkWebViewClient extends WebViewClient {
    final BaseWebViewActivity activity;

    TelLinkWebViewClient(final BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean processed = false;
        if (url != null && url.indexOf("tel:") >= 0) {
            String tel = url.replace("//", "");
            Uri telUri = Uri.parse(tel);
            Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
            activity.startActivity(intent);
            processed = true;
        }

        // True stops the web view from loading the URL; false lets it load as usual.
        return processed;
    }
}
