/*
 * Simulates tapped push notifications by handing a payload to the push library's
 * deliverNotificationClick, and fills ActivityManager's task list to make the app look running or
 * stopped. Payloads are JSON with type and url: type 1 opens the url in BaseWebViewActivity, going
 * through the home screen when the app is stopped; type 2 opens MyMessageActivity on its right
 * tab; type 3 or an empty payload starts nothing. The token tests read the user record through
 * Backend to see that the device token is posted at start when signed in, or only after a login
 * otherwise.
 */
package com.cydelix.yml.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydelix.library.view.CustomInputBar;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.Backend;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseWebViewActivity;
import com.cydelix.yml.index.MainActivity;
import com.cydelix.yml.user.MyMessageActivity;
import com.cydelix.yml.user.info.LoginOrRegisterActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.a.a_2;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification opens its target; the device token reaches the server for the signed-in user. */
public class PushTest extends AppTestBase {
    private Backend backend;

    @Before
    public void readServer() throws Exception {
        // Backend reads the server's in-memory records, so assertions see exactly what the app
        // posted.
        backend = new Backend(server);
    }

    /** The push service hands the tapped notification to the app. */
    private static void deliver(String payload) {
        a_2 message = new a_2();
        // The payload string is the only content set on the message.
        message.n = payload;
        PushAgent.getInstance(context()).deliverNotificationClick(message);
    }

    private Activity tap(String payload) throws Exception {
        deliver(payload);
        // run(1500) lets the launch chain settle and returns the resulting activity.
        return run(1500);
    }

    /** The system lists the app's task, as it does while one of its activities runs. */
    private static void appIsRunning() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // With a task listed, the tap counts as one on a running app; the first test leaves the
        // list empty to get the stopped-app path.
        task.baseActivity = task.topActivity = new ComponentName("com.belreren.customer", MainActivity.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setTasks(Collections.singletonList(task));
    }

    private String pageUrl(String name) {
        // The ac value selects which page of the stub server is addressed.
        return server.baseUrl() + "/client/?ct=page&ac=" + name;
    }

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview_html_content)).getLastLoadedUrl();
    }

    @Test
    public void aTapWhileTheAppIsNotRunningOpensHomeThenThePushedPage() throws Exception {
        // No appIsRunning call here, so the empty task list makes the app count as not running.
        Activity top = tap("{\"type\":1,\"url\":\"" + pageUrl("activity1") + "\"}");
        assertTrue(String.valueOf(top), top instanceof BaseWebViewActivity);
        assertEquals(pageUrl("activity1"), loadedUrl(top));
        // Reached through the home screen, which hands its launch extras on.
        assertEquals(pageUrl("activity1"), top.getIntent().getStringExtra("intent_from_umeng_push"));
    }

    @Test
    public void aPageTapWhileTheAppRunsOpensThePage() throws Exception {
        open(MainActivity.class);
        appIsRunning();
        Activity top = tap("{\"type\":1,\"url\":\"" + pageUrl("activity2") + "\"}");
        assertTrue(String.valueOf(top), top instanceof BaseWebViewActivity);
        assertEquals(pageUrl("activity2"), loadedUrl(top));
    }

    @Test
    public void aMessageTapWhileTheAppRunsOpensTheNotices() throws Exception {
        // The funded purchase gives the notice list an entry, which the assertion below reads as
        // its first row.
        login("13800000001");
        fund("1");
        buy("3003", "3");
        open(MainActivity.class);
        appIsRunning();
        MyMessageActivity messages = (MyMessageActivity) tap("{\"type\":2,\"url\":\"\"}");
        // A checked right tab shows that type 2 selects the notices side of the message screen.
        assertTrue(((RadioButton) messages.findViewById(R.id.tab_right)).isChecked());
        View row = ((RecyclerView) messages.findViewById(R.id.customrecyclerview_recyclerview)).getChildAt(0);
        assertEquals("订单支付成功", ((TextView) row.findViewById(R.id.notice_title_text)).getText().toString());
    }

    @Test
    public void aTapWithoutATargetOpensNothing() throws Exception {
        open(MainActivity.class);
        appIsRunning();
        // An unknown type and an empty, unparseable payload must each be ignored without throwing.
        deliver("{\"type\":3,\"url\":\"\"}");
        deliver("");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSignedInStartSendsTheDeviceToken() throws Exception {
        login("13800000001");
        open(MainActivity.class);
        // The token must be non-empty, or the equality below would also hold for a user who never
        // received one.
        String token = PushAgent.getInstance(context()).getRegistrationId();
        assertFalse(token.isEmpty());
        // User "1" is the account signed in with 13800000001, as the login above and this lookup
        // pair them.
        assertEquals(token, backend.user("1").optString("device_token"));
        assertEquals("android", backend.user("1").optString("device_type"));
    }

    @Test
    public void signedOutTheTokenWaitsForTheLogin() throws Exception {
        MainActivity main = open(MainActivity.class);
        // optString gives "" both for a missing key and an empty value, so either way no token was
        // sent before login.
        assertEquals("", backend.user("1").optString("device_token"));

        LoginOrRegisterActivity login = (LoginOrRegisterActivity) click(main.findViewById(R.id.rightIcon));
        ((CustomInputBar) login.findViewById(R.id.input_login_phone)).setText("13800000001");
        ((CustomInputBar) login.findViewById(R.id.input_login_password)).setText("123456");
        click(login.findViewById(R.id.btn_login_submit));
        // Idling drains the main-thread callbacks that follow the login response, where the token
        // is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PushAgent.getInstance(context()).getRegistrationId(), backend.user("1").optString("device_token"));
    }
}
