/*
 * Exercises the project detail screen against the stub server. It covers the price shown per
 * option, the disabled buy and share buttons for an unknown sale, the off-sale path to the shop
 * picker, and the web view tabs, which load bundled HTML and then receive data through evaluated
 * script. It also covers the seller block and the banner photo opening the image browser.
 * `pageCall` stands in for the browser: it checks the loaded asset defines the expected function,
 * fires onPageFinished itself, and returns the script the screen ran.
 */
package com.cydelix.yml.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.imagezoom.ImageBrowserActivity;
import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** A project's detail screen. */
public class ProjectDetailTest extends CatalogueTestBase {

    private ProjectDetailActivity openDetail(String saleId) throws Exception {
        return open(ProjectDetailActivity.class, navigate(host -> ActivityNavigator.openProjectDetail(host, saleId, "")));
    }

    @Test
    public void detailShowsTheSaleAndAnOptionSetsThePrice() throws Exception {
        ProjectDetailActivity detail = openDetail("3001");
        assertEquals("韩式双眼皮", text(detail, R.id.tv_project_name));
        // The base price of sale 3001 is shown before any option is picked.
        assertEquals("¥4980.00", text(detail, R.id.price_exercise));
        assertEquals("静安丽格美容中心", text(detail, R.id.company_name_text));
        assertTrue(detail.buyButton.isEnabled());
        assertTrue(detail.shareButton.isEnabled());

        // Choosing the option labelled with repair raises both the price and the total to 5980.00
        // and records option id 2 as selected.
        click(tappable(detail.findViewById(R.id.attr_container), "含修复"));
        assertEquals("¥5980.00", text(detail, R.id.price_exercise));
        assertEquals("合计：¥5980.00", text(detail, R.id.pricing_calculator));
        assertEquals("2", detail.selectedAttrId);
    }

    @Test
    public void aSaleTheServerDoesNotKnowLeavesBuyAndShareDisabled() throws Exception {
        // Sale 9999 is unknown to the stub, so the screen toasts an error and never enables buy or
        // share.
        ProjectDetailActivity detail = openDetail("9999");
        assertEquals("项目不存在", toast());
        assertFalse(detail.buyButton.isEnabled());
        assertFalse(detail.shareButton.isEnabled());
    }

    @Test
    public void anOffSaleProjectOffersTheShopsThatSellIt() throws Exception {
        ProjectDetailActivity detail = openDetail("3008");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.image_off_sale).getVisibility());
        // Sale 3008 shows the off-sale image and hides the other one, so each image marks a
        // different state.
        assertEquals(View.GONE, detail.findViewById(R.id.image_off_saled).getVisibility());

        // The consult image on an off-sale project opens the picker for project 1003 and finishes
        // the detail screen.
        Activity picker = click(detail.findViewById(R.id.image_consult));
        assertTrue(picker instanceof ChooseShopOrBeauticianctivity);
        assertEquals("1003", picker.getIntent().getStringExtra("project_id"));
        assertTrue(detail.isFinishing());
    }

    /**
     * Checks that the web view loaded the asset page, which defines the function, lets the page finish as a
     * browser would, and returns the script the view then ran in it.
     */
    private String pageCall(WebView web, String page, String function) throws Exception {
        assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
        // Reading the asset from the app's own context confirms the page really defines the
        // function the screen later calls.
        try (InputStream in = context().getAssets().open(page)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(function));
        }
        // Robolectric never finishes loading a page, so the client's onPageFinished is called by
        // hand, which is when the screen pushes its data.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    @Test
    public void pullingUpTheDetailPageLoadsItsTabs() throws Exception {
        ProjectDetailActivity detail = openDetail("3001");
        ((ViewPager) detail.findViewById(R.id.viewpager_in_scroll)).setCurrentItem(1);
        // Moving the pager to its second page is what loads the detail web tab.
        run(1500);
        WebView web = detail.findViewById(R.id.progressWebview);
        // The first nine characters must read "setData({", which shows the screen calls the page
        // function with a JSON object, here carrying the project name.
        assertEquals("setData({", pageCall(web, "project_detail.html", "function setData(").substring(0, 9));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"name\":\"韩式双眼皮\""));

        detail.findViewById(R.id.shop_detail_radio_btn).performClick();
        run(1500);
        // The shop radio button reloads the same web view with the shop page and calls its own
        // function with the seller's JSON.
        String shop = pageCall(web, "project_shop_detail.html", "function setShopData(");
        assertTrue(shop, shop.startsWith("setShopData({") && shop.contains("\"name\":\"静安丽格美容中心\""));

        detail.findViewById(R.id.diary_radio_btn).performClick();
        run(1500);
        // The diary tab's label carries the count of related diaries, here 1, and its list shows
        // that diary.
        assertEquals("相关日记(1)", text(detail, R.id.diary_radio_btn));
        CustomRecyclerView diaries = detail.findViewById(R.id.customer_recyclerview);
        assertEquals(Arrays.asList("半个月了"), texts(diaries, R.id.time_text));
    }

    @Test
    public void theSellerBlockOpensTheShopHomepage() throws Exception {
        ProjectDetailActivity detail = openDetail("3001");
        // The seller block passes both the shop id and the shop name to the homepage.
        Activity shop = click(detail.findViewById(R.id.project_detail_shop_linearlayou));
        assertTrue(shop instanceof ShopHomepagectivity);
        assertEquals("101", shop.getIntent().getStringExtra("shop_id"));
        assertEquals("静安丽格美容中心", shop.getIntent().getStringExtra("shop_name"));
    }

    @Test
    public void theBannerPhotoOpensTheBrowserAtThatPhoto() throws Exception {
        ProjectDetailActivity detail = openDetail("3001");
        ViewPager banner = null;
        ViewGroup layout = detail.findViewById(R.id.indicator_default_banner);
        // The banner widget wraps a ViewPager among other children, so the pager is found by type
        // rather than by id.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ViewPager) {
                banner = (ViewPager) layout.getChildAt(i);
            }
        }
        View shown = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            // A child whose left edge equals the pager's scroll offset is the page on screen, and
            // that is the one to tap.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                shown = banner.getChildAt(i);
            }
        }
        Activity browser = click(shown);
        assertTrue(browser instanceof ImageBrowserActivity);
        Intent intent = browser.getIntent();
        // Both banner photos go to the browser, and the first URL ends with the first photo's
        // path.
        assertEquals(2, intent.getStringArrayListExtra("photos").size());
        assertTrue(intent.getStringArrayListExtra("photos").get(0).endsWith("/img/f48fb1/p1001.png"));
        // The pager's item index is reduced modulo the two photos to get the browser position, for
        // example item 3 gives position 1.
        assertEquals(banner.getCurrentItem() % 2, intent.getIntExtra("position", -1));
    }
}
