/*
 * Starts BaseWebViewActivity directly with the title and url extras and inspects its WebView
 * through ShadowWebView, which records loads and history instead of rendering. The cases cover an
 * address loaded as a url, other text wrapped in a body and loaded as data, an empty string loaded
 * neither way, tel links sent to the dialer, and back stepping through page history before
 * closing.
 */
package com.cydelix.yml.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser, opened with the extras ActivityNavigator.openWebView gives it. */
public class WebViewTest extends AppTestBase {
    /**
     * Kept in a field so each test can reach the activity's views after open returns the shadow.
     */
    private BaseWebViewActivity browser;

    private ShadowWebView open(String url, String title) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("intent_title", title);
        intent.putExtra("intent_url", url);
        browser = open(BaseWebViewActivity.class, intent);
        return shadowOf((WebView) browser.findViewById(R.id.webview_html_content));
    }

    @Test
    public void anAddressIsLoadedUnderItsTitle() throws Exception {
        ShadowWebView web = open(server.baseUrl() + "/client/?ct=page&ac=help", "钱包说明");
        assertEquals(server.baseUrl() + "/client/?ct=page&ac=help", web.getLastLoadedUrl());
        assertEquals("钱包说明", ((TextView) browser.findViewById(R.id.tv_custom_title)).getText().toString());
    }

    @Test
    public void textThatIsNoAddressIsShownAsAPage() throws Exception {
        ShadowWebView web = open("<p>营业时间调整</p>", "");
        assertNull(web.getLastLoadedUrl());
        // The text is placed between body tags and loaded as data because it is no address.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<body><p>营业时间调整</p></body>"));
    }

    @Test
    public void anEmptyAddressLoadsNothing() throws Exception {
        ShadowWebView web = open("", "");
        assertNull(web.getLastLoadedUrl());
        // Both null means neither load path ran for the empty string.
        assertNull(web.getLastLoadDataWithBaseURL());
    }

    @Test
    public void aTelLinkOpensTheDialerAndOtherLinksStayInThePage() throws Exception {
        ShadowWebView web = open(server.baseUrl() + "/", "");
        WebView view = browser.findViewById(R.id.webview_html_content);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "tel://4008200000"));
        Intent dial = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008200000", dial.getDataString());
        // False leaves ordinary links for the WebView to load itself.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "/client/?ct=page&ac=activity1"));
    }

    @Test
    public void backWalksThePageHistoryBeforeClosing() throws Exception {
        ShadowWebView web = open(server.baseUrl() + "/", "");
        // The page, then a link followed in it (the shadow keeps history only as told).
        web.pushEntryToHistory(server.baseUrl() + "/");
        // Two entries give the first back press a page to return to.
        web.pushEntryToHistory(server.baseUrl() + "/client/?ct=page&ac=activity1");
        browser.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        // After one goBack there is no earlier page, so this press closes the activity.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
