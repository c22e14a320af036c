package com.cydelix.yml.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.MeTab;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.base.BaseWebViewActivity;
import com.cydelix.yml.index.MainActivity;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;

import org.junit.Test;

/**
 * My centre, applying to open a store, logging out, and the sign-out on code 308 (the login gate's
 * toast and login screen are checked by MessageTest and the collect tests).
 */
public class MyCenterTest extends AppTestBase {

    private static View row(MeTab me, int index) {
        return ((ViewGroup) me.main.findViewById(R.id.id_usercenter_container)).getChildAt(index);
    }

    /** The red number on an order counter of the Me tab (0 unpaid ... 3 served, 4 after-sale), or "" when hidden. */
    private static String badge(MeTab me, int index) {
        ViewGroup counter = (ViewGroup) ((ViewGroup) me.main.findViewById(R.id.id_usercenter_order_container))
                .getChildAt(index);
        TextView badge = (TextView) counter.getChildAt(counter.getChildCount() - 1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void loggedInTheMeTabShowsTheUserAndTheOrderCounters() throws Exception {
        login("13800000001");
        MeTab me = MeTab.open(this);
        assertEquals("小美", ((TextView) me.main.findViewById(R.id.id_usercenter_name)).getText().toString());
        assertEquals(View.GONE, me.main.findViewById(R.id.id_usercenter_login).getVisibility());
        assertEquals(View.VISIBLE, row(me, 10).getVisibility());
        // One finished order on the server, nothing unpaid; unread activity news shows the message dot.
        assertEquals("1", badge(me, 3));
        assertEquals("", badge(me, 0));
        assertEquals(View.VISIBLE, me.main.findViewById(R.id.id_usercenter_wran).getVisibility());
    }

    @Test
    public void loggedOutTheMeTabAsksForLogin() throws Exception {
        MeTab me = MeTab.open(this);
        assertEquals(View.VISIBLE, me.main.findViewById(R.id.id_usercenter_login).getVisibility());
        assertEquals(View.GONE, me.main.findViewById(R.id.id_usercenter_name).getVisibility());
        for (int i = 2; i < 11; i++) {
            assertEquals("row " + i, View.GONE, row(me, i).getVisibility());
        }
        assertTrue(me.row(0) instanceof LoginOrRegisterActivity);
    }

    @Test
    public void loggingOutInSettingsBringsBackTheLoggedOutMeTab() throws Exception {
        login("13800000001");
        MeTab me = MeTab.open(this);
        Activity settings = me.tap(R.id.id_usercenter_setting);
        assertTrue(settings instanceof SettingActivity);
        assertSame(me.main, click(settings.findViewById(R.id.logout)));

        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(View.VISIBLE, me.main.findViewById(R.id.id_usercenter_login).getVisibility());
        assertEquals(View.GONE, row(me, 10).getVisibility());
        // Logged out, settings has no logout button.
        settings = me.tap(R.id.id_usercenter_setting);
        assertEquals(View.GONE, settings.findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void applyingToOpenAStoreCarriesTheSessionIntoThePage() throws Exception {
        login("13800000001");
        MeTab me = MeTab.open(this);
        Activity page = me.row(13);
        assertTrue(page instanceof BaseWebViewActivity);
        String url = page.getIntent().getStringExtra("intent_url");
        assertTrue(url, url.endsWith("applyStore/?uid=1&token=" + UserSession.getInstance().getToken()));
    }

    @Test
    public void loggedOutTheStorePageOpensWithoutTheSession() throws Exception {
        MeTab me = MeTab.open(this);
        Activity page = me.row(13);
        assertTrue(page instanceof BaseWebViewActivity);
        assertTrue(page.getIntent().getStringExtra("intent_url").endsWith("#/applyStore"));
    }

    @Test
    public void aSessionReplacedOnAnotherDeviceIsSignedOutOnItsNextRequest() throws Exception {
        login("13800000001");
        String staleToken = UserSession.getInstance().getToken();
        // The same account logs in elsewhere: the server hands out a new token, this device keeps the old one.
        call("user.login", params("phone", "13800000001", "password", "123456"));
        assertEquals(staleToken, UserSession.getInstance().getToken());

        // The home screen's first signed request is refused with 308: the session ends and login opens.
        Activity visible = open(MainActivity.class);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(visible instanceof LoginOrRegisterActivity);
    }
}
