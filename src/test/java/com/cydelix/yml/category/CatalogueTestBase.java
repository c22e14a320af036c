package com.cydelix.yml.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.yml.AppTestBase;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** What the catalogue tests read off the screen, and a seed with one shop changed. */
abstract class CatalogueTestBase extends AppTestBase {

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
        View found = withText(root, text);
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

    /** The text of the empty view of a CustomRecyclerView. */
    static String emptyText(CustomRecyclerView list) {
        return ((TextView) list.findViewById(com.cydelix.library.R.id.customempty_text)).getText().toString();
    }
}
