package com.cydelix.yml.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J67 contacting customer service: reached from the Me tab without logging in; hotline and online chat. */
public class CustomerServiceTest extends AppTestBase {
    private CustomerServiceActivity screen;

    @Before
    public void openFromTheMeTab() throws Exception {
        Activity next = MeTab.open(this).row(11);
        assertTrue(next instanceof CustomerServiceActivity);
        screen = (CustomerServiceActivity) next;
    }

    @Test
    public void theHotlineFromTheServerIsDialledAfterConfirming() throws Exception {
        assertEquals("400-820-0000", screen.phoneView.getText().toString());
        click(screen.findViewById(R.id.id_customer_service_phone_container));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拨打：400-820-0000", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Not click(): the launcher would take the dialer intent, which no screen of the app answers.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-0000", dial.getDataString());
    }

    @Test
    public void onlineChatOpensInTheAppsBrowser() throws Exception {
        Activity chat = click(screen.findViewById(R.id.id_customer_service_online));
        assertTrue(chat instanceof BaseWebViewActivity);
        assertEquals("在线客服", chat.getIntent().getStringExtra("intent_title"));
    }
}
