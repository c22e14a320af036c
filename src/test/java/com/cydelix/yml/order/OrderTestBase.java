package com.cydelix.yml.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.yml.AppLauncher;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the order and after-sale tests share: asking the server what it now holds (as a second request of the
 * signed-in user), handing a finished screen's result back to the screen that opened it, and the confirm dialogs.
 */
public abstract class OrderTestBase extends AppTestBase {

    /** One request as the signed-in user; returns its data or throws with the server's message. */
    protected Object call(String method, String... keyValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        final Object[] reply = new Object[1];
        ApiClient.getInstance().request("/client/?method=" + method, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                reply[0] = data;
            }

            @Override
            public void onFailed(String msg) {
                reply[0] = new AssertionError(method + ": " + msg);
            }
        });
        for (int i = 0; i < 50 && reply[0] == null; i++) {
            run(100);
        }
        if (reply[0] instanceof AssertionError) {
            throw (AssertionError) reply[0];
        }
        assertNotNull(method + " did not answer", reply[0]);
        return reply[0];
    }

    /** Logs in through user.login, waiting for the reply however long the first request takes. */
    @Override
    protected void login(String phone) throws Exception {
        UserSession.getInstance().saveUserInfo((JSONObject) call("user.login", "phone", phone, "password", "123456"));
        assertTrue("login failed", UserSession.getInstance().isLoggedIn());
    }

    /** Lets the app run until the condition holds (the network answers on its own threads); returns the top screen. */
    protected Activity until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            run(100);
        }
        assertTrue("condition never held", condition.call());
        return run(100);
    }

    /** Places an unpaid order on the server and returns its id. */
    protected String placeOrder(String saleId, String attrId) throws Exception {
        return ((JSONObject) call("project.makeOrder", "saleId", saleId, "attrId", attrId, "isHome", "0"))
                .getString("orderId");
    }

    protected JSONObject order(String orderId) throws Exception {
        return (JSONObject) call("project.commonOrderDetail", "orderId", orderId);
    }

    /** The ids in the signed-in user's order list of that status. */
    protected String orderIds(String status) throws Exception {
        JSONArray list = (JSONArray) call("project.commonOrderList", "status", status, "page", "1");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            ids.append(list.getJSONObject(i).getString("orderId")).append(' ');
        }
        return ids.toString();
    }

    protected String balance() throws Exception {
        return ((JSONObject) call("balance.userBalance")).getString("balance");
    }

    /** Hands the result the finished screen set back to the screen that opened it for a result, as Android does. */
    protected Activity returnResult(Activity caller, Activity opened) throws Exception {
        assertTrue(opened + " is still open", opened.isFinishing());
        shadowOf(caller).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(),
                shadowOf(opened).getResultIntent());
        return run(500);
    }

    /**
     * Leaves the top screen with the Back key and brings back the one under it, as Android does (the launcher only
     * follows screens being started). Returns the screen now on top.
     */
    @SuppressWarnings("unchecked")
    protected Activity back() throws Exception {
        Activity top = launcher.visible();
        top.onBackPressed();
        run(300);
        assertTrue(top + " did not close", top.isFinishing());
        Field field = AppLauncher.class.getDeclaredField("controllers");
        field.setAccessible(true);
        List<ActivityController<? extends Activity>> controllers = (List<ActivityController<? extends Activity>>) field.get(launcher);
        for (Iterator<ActivityController<? extends Activity>> it = controllers.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
                it.remove();
            }
        }
        assertTrue("no screen under " + top, !controllers.isEmpty());
        ActivityController<? extends Activity> below = controllers.get(controllers.size() - 1);
        Field visible = AppLauncher.class.getDeclaredField("visible");
        visible.setAccessible(true);
        visible.set(launcher, below.get());
        below.restart().resume();
        return run(500);
    }

    /** The dialog on top, with the text of its message. */
    protected static AlertDialog dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown: " + latest, latest instanceof AlertDialog && latest.isShowing());
        return (AlertDialog) latest;
    }

    protected static String dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The text of the latest toast. The app's Toaster shows one toast with its own layout and sets the text on that
     * layout's TextView, so the text is read from the view; a plain Toast.makeText toast has no view.
     */
    protected static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        return latest == null || latest.getView() == null ? ShadowToast.getTextOfLatestToast() : firstText(latest.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Checks a radio button as a tap does (it has no click listener of its own, its group listens). */
    protected Activity check(RadioButton button) throws Exception {
        button.performClick();
        return run(500);
    }

    /** Clicks the dialog's confirm button and lets the request it sends run. */
    protected Activity confirm() throws Exception {
        return click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The row view at a list position once the list has laid it out. */
    protected static View row(CustomRecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForLayoutPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static Intent extras(String... keyValues) {
        Intent intent = new Intent();
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        return intent;
    }
}
