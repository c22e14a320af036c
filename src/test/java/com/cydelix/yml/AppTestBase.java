package com.cydelix.yml;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.stub.ApiServer;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets a fresh backend replacement (seeded from stubs/server/seed.json) and a fresh session, then drives
 * the app's screens through AppLauncher as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;
    protected final AppLauncher launcher = new AppLauncher();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base", server.baseUrl());
        // The session is a process-wide singleton: a new test is a new process, so it starts empty.
        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new UserSession());
        UserSession.getInstance().setContext(context());
    }

    @After
    public void stopServer() {
        launcher.close();
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens a screen with the given intent as the app does and lets it load. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        intent.setClass(context(), type);
        launcher.start(intent);
        launcher.run(1500);
        return (T) launcher.visible();
    }

    protected <T extends Activity> T open(Class<T> type) throws Exception {
        return open(type, new Intent());
    }

    /** Lets the main looper and the network run for the given time; returns the activity on top. */
    protected Activity run(long millis) throws Exception {
        return launcher.run(millis);
    }

    /** Clicks the view and lets what it started run. */
    protected Activity click(View view) throws Exception {
        assertTrue("not clickable: " + view, view.performClick());
        return launcher.run(1500);
    }

    /** Logs in through the server's user.login and keeps the reply in the session, as the login screen does. */
    protected void login(String phone) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", "123456");
        final boolean[] answered = {false};
        ApiClient.getInstance().request("/client/?method=user.login", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) throws org.json.JSONException {
                UserSession.getInstance().saveUserInfo((JSONObject) data);
                answered[0] = true;
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(msg);
            }
        });
        // The first request of a run can take longer than a second while its classes load.
        for (int waited = 0; waited < 10000 && !answered[0]; waited += 200) {
            launcher.run(200);
        }
        assertTrue("login failed", UserSession.getInstance().isLoggedIn());
    }

    /** Takes the device off the network, as airplane mode does. */
    protected static void goOffline() {
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Sends one request through the app's ApiClient (with the session's uid/token, as another screen would) and
     * returns the reply's data; fails the test with the server's message when it refuses.
     */
    protected Object call(String method, Map<String, String> params) throws Exception {
        final Object[] reply = new Object[2];
        ApiClient.getInstance().request("/client/?method=" + method, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                reply[0] = data;
            }

            @Override
            public void onFailed(String msg) {
                reply[1] = msg;
            }
        });
        for (int i = 0; i < 50 && reply[0] == null && reply[1] == null; i++) {
            launcher.run(100);
        }
        if (reply[0] == null) {
            throw new AssertionError(method + ": " + reply[1]);
        }
        return reply[0];
    }

    protected static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /** The text of the latest toast, also when it is the app's own toast view (Toaster). */
    protected static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        TextView text = latest == null ? null : firstText(latest.getView());
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
