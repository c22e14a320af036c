package com.cydelix.yml.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydelix.yml.AppTestBase;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the order and after-sale tests share: asking the server what it now holds (as a second request of the
 * signed-in user) and the confirm dialogs.
 */
public abstract class OrderTestBase extends AppTestBase {

    /** Lets the app run until the condition holds (the network answers on its own threads); returns the top screen. */
    protected Activity until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            run(100);
        }
        assertTrue("condition never held", condition.call());
        return run(100);
    }

    protected JSONObject order(String orderId) throws Exception {
        return (JSONObject) call("project.commonOrderDetail", params("orderId", orderId));
    }

    /** The ids in the signed-in user's order list of that status. */
    protected String orderIds(String status) throws Exception {
        JSONArray list = (JSONArray) call("project.commonOrderList", params("status", status, "page", "1"));
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            ids.append(list.getJSONObject(i).getString("orderId")).append(' ');
        }
        return ids.toString();
    }

    protected String balance() throws Exception {
        return ((JSONObject) call("balance.userBalance", params())).getString("balance");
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

    /** Checks a radio button as a tap does (it has no click listener of its own, its group listens). */
    protected Activity check(RadioButton button) throws Exception {
        button.performClick();
        return run(500);
    }

    /** Clicks the dialog's confirm button and lets the request it sends run. */
    protected Activity confirm() throws Exception {
        return click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    protected static Intent extras(String... keyValues) {
        Intent intent = new Intent();
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        return intent;
    }
}
