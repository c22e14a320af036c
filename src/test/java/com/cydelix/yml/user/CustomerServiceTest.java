/*
 * Exercises the customer-service screen, opened from row 11 of the Me tab with no login. The
 * hotline test follows the number from the server into the confirm dialog, then into the dial
 * intent. The online test checks that the chat entry opens the shared web view screen on an https
 * address.
 */
package com.cydelix.yml.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Customer service, its hotline and online chat, reached without logging in. */
public class CustomerServiceTest extends AppTestBase {

    @Test
    public void theHotlineFromTheServerIsDialledAfterConfirming() throws Exception {
        CustomerServiceActivity service = (CustomerServiceActivity) MeTab.open(this).row(11);
        // The number comes from the server, so this also shows the screen had loaded it before the
        // click below.
        assertEquals("400-820-0000", service.phoneView.getText().toString());

        // Tapping the phone row only shows a confirm dialog; nothing is dialled until its positive
        // button is pressed.
        click(service.findViewById(R.id.id_customer_service_phone_container));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拨打：400-820-0000", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialer has no activity here to follow, so the started intent is read as it leaves.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button click posted, so the dial intent has
        // been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-0000", dial.getDataString());
    }

    @Test
    public void onlineServiceOpensTheChatPage() throws Exception {
        CustomerServiceActivity service = (CustomerServiceActivity) MeTab.open(this).row(11);
        Activity page = click(service.findViewById(R.id.id_customer_service_online));
        assertTrue(String.valueOf(page), page instanceof BaseWebViewActivity);
        assertEquals("在线客服", ((TextView) page.findViewById(R.id.tv_custom_title)).getText().toString());
        // The title alone does not show which page opened; the shadow WebView records the last
        // address passed to it.
        String url = shadowOf((WebView) page.findViewById(R.id.webview_html_content)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://"));
    }
}
