package com.cydelix.yml.category;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cydelix.library.view.CustomRecyclerView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the catalogue tests read off the screen, and the device's network switch. */
final class Screens {
    private static NetworkInfo online;

    private Screens() {
    }

    /** The intent an ActivityNavigator call builds, started from a plain activity. */
    static Intent nav(Consumer<Activity> call) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        call.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** A copy of the server's seed file in which one field of one shop is changed. */
    static Path seedWithSeller(String sellerId, String key, Object value) throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        JSONArray sellers = seed.getJSONArray("sellers");
        for (int i = 0; i < sellers.length(); i++) {
            if (sellers.getJSONObject(i).getString("seller_id").equals(sellerId)) {
                sellers.getJSONObject(i).put(key, value);
            }
        }
        Path file = Files.createTempFile("seed", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The texts of the TextViews with this id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView && root.isShown()) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The view a tap on the shown text reaches: the TextView showing it, or its nearest clickable parent. */
    static View tappable(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("nothing shows " + text);
        }
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v;
            }
        }
        return found;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a CustomRecyclerView at the adapter position, as laid out on screen. */
    static View row(CustomRecyclerView list, int position) {
        RecyclerView inner = list.findViewById(com.cydelix.library.R.id.customrecyclerview_recyclerview);
        return inner.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the empty view of a CustomRecyclerView. */
    static String emptyText(CustomRecyclerView list) {
        return ((TextView) list.findViewById(com.cydelix.library.R.id.customempty_text)).getText().toString();
    }

    /** The text of the latest toast; the app's toasts carry their own view, so the text is read from it. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Turns the device's network off (false) or back on. */
    static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on && manager.getActiveNetworkInfo() != null) {
            online = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? online : null);
    }
}
