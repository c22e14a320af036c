/*
 * Checks that each tappable part of the home page header opens the right screen with the right
 * item. header() opens MainActivity, gives it 2 s of run time, and returns the headView of
 * fragment 0. opened() clicks a view and reduces the activity in front to its simple class name
 * plus the item id it received. The tests compare those strings with the items the stub server
 * serves. The last test edits that server's seed, restarts the server on it and resets api.base,
 * all before header() opens the page.
 */
package com.cydelix.yml.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelix.stub.ApiServer;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseWebViewActivity;
import com.cydelix.yml.category.CategoryProjectListActivity;
import com.cydelix.yml.category.ChooseShopOrBeauticianctivity;
import com.cydelix.yml.category.ShopHomepagectivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/** The home page's banners, promos, category icons and hot shops open their screens. */
public class HomeLinksTest extends AppTestBase {
    /**
     * Holds the edited seed file for the unknown-type test; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by header(), so the last test can check that a click left this same activity in front.
     */
    private MainActivity main;

    private View header() throws Exception {
        main = open(MainActivity.class);
        // Two seconds of run time let the home data arrive and the header be built before headView
        // is read.
        run(2000);
        return ((MainFragment) main.getSupportFragmentManager().getFragments().get(0)).headView;
    }

    /** The screen the click opened and the item it was given. */
    private String opened(View view) throws Exception {
        Activity top = click(view);
        Intent intent = top.getIntent();
        // The extras are tried in a fixed order, project_id, shop_id, category_id, then
        // intent_url, and the first one present wins. A category gives its id and name joined by a
        // slash, e.g. "3/分类".
        String item = intent.hasExtra("project_id") ? intent.getStringExtra("project_id")
                : intent.hasExtra("shop_id") ? intent.getStringExtra("shop_id")
                : intent.hasExtra("category_id") ? intent.getStringExtra("category_id") + "/" + intent.getStringExtra("category_name")
                : intent.getStringExtra("intent_url");
        // For example, a tap that opens shop 102's homepage yields "ShopHomepagectivity 102".
        return top.getClass().getSimpleName() + " " + item;
    }

    @Test
    public void eachBannerOpensItsTarget() throws Exception {
        ViewPager pager = (ViewPager) ((ViewGroup) header().findViewById(R.id.bannerLayout)).getChildAt(0);
        // The pager holds the page shown and its two neighbours: the three banners.
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        // A sorted set makes the result independent of the order the pager lays out its children;
        // the expected string is therefore in class-name order.
        TreeSet<String> targets = new TreeSet<>();
        for (View page : pages) {
            targets.add(opened(page));
        }
        assertEquals("[" + BaseWebViewActivity.class.getSimpleName() + " " + server.baseUrl() + "/client/?ct=page&ac=activity1, "
                + ChooseShopOrBeauticianctivity.class.getSimpleName() + " 1001, "
                + ShopHomepagectivity.class.getSimpleName() + " 102]", targets.toString());
    }

    @Test
    public void aPromoOpensItsCategory() throws Exception {
        View promo = ((ViewGroup) header().findViewById(R.id.promoLayout)).getChildAt(0);
        assertEquals(CategoryProjectListActivity.class.getSimpleName() + " 3/分类", opened(promo));
    }

    @Test
    public void aCategoryIconOpensThatCategory() throws Exception {
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) header().findViewById(R.id.categoryLayout)).getChildAt(0);
        assertEquals(CategoryProjectListActivity.class.getSimpleName() + " 1/眼部", opened(firstRow.getChildAt(0)));
    }

    @Test
    public void aHotShopOpensItsHomepage() throws Exception {
        ViewGroup shops = header().findViewById(R.id.shopListLayout);
        // The first two children of the list are skipped. Rows are matched by shop name rather
        // than by position.
        for (int i = 2; i < shops.getChildCount(); i++) {
            View row = shops.getChildAt(i);
            if (((TextView) row.findViewById(R.id.beautshopName)).getText().toString().equals("徐汇悦颜皮肤管理")) {
                assertEquals(ShopHomepagectivity.class.getSimpleName() + " 102", opened(row));
                return;
            }
        }
        // Reached only when no row carries that name.
        throw new AssertionError("no hot shop 徐汇悦颜皮肤管理");
    }

    @Test
    public void aPromoOfAnUnknownTypeOpensNothing() throws Exception {
        // The seed is read by a relative path, so the test must run with the project root as its
        // working directory.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        // Only the first pic_nav entry changes: its type becomes 4, and the test expects no screen
        // for that type.
        seed.getJSONArray("pic_nav").getJSONObject(0).put("type", 4);
        File file = folder.newFile("seed.json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The running server is replaced by one serving the edited file. Its base URL is written
        // to api.base before header() opens the activity, so the page loads from the new server.
        server.stop();
        server = ApiServer.start(0, file.toPath());
        System.setProperty("api.base", server.baseUrl());

        View promo = ((ViewGroup) header().findViewById(R.id.promoLayout)).getChildAt(0);
        // The click returns the home activity itself, and no activity start was recorded.
        assertSame(main, click(promo));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
