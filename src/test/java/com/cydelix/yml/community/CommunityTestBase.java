package com.cydelix.yml.community;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the community tests share: the intent a navigator call builds and the text of the app's toast. */
public abstract class CommunityTestBase extends AppTestBase {

    /** The intent the given ActivityNavigator call starts from a screen. */
    protected static Intent navigate(Consumer<Activity> nav) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        nav.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Arranges server state as the signed-in user through one api call, e.g. request("community.praise", "target_id", "6001"). */
    protected Object request(String method, String... keysAndValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        final List<Object> answers = new ArrayList<>();
        ApiClient.getInstance().request("/client/?method=" + method, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                answers.add(data);
            }

            @Override
            public void onFailed(String msg) {
                throw new AssertionError(method + ": " + msg);
            }
        });
        // The first request of a run may take a while: wait for the answer rather than a fixed time.
        for (int waited = 0; answers.isEmpty() && waited < 30000; waited += 100) {
            run(100);
        }
        assertEquals(method, 1, answers.size());
        return answers.get(0);
    }

    /** Signs in as AppTestBase does, waiting for the server's answer however long the first request takes. */
    @Override
    protected void login(String phone) throws Exception {
        UserSession.getInstance().saveUserInfo((JSONObject) request("user.login", "phone", phone, "password", "123456"));
    }

    /** Toaster shows its text in its own view, which ShadowToast's text does not see. */
    protected static String toastText() {
        Toast latest = ShadowToast.getLatestToast();
        return latest == null ? null : ((TextView) latest.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
