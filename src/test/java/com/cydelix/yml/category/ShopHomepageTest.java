/*
 * Walks shop 101's homepage through its four tabs: the shop details, its beauticians, its projects
 * grouped by category, and its reviews. It also covers a launch with no shop extras, a closed
 * shop, and photo taps that open the image browser. Each tab is switched with `tab`, which clicks
 * the tab view and waits before the section's texts are read. One test restarts the stub server
 * with a seed that marks the shop closed.
 */
package com.cydelix.yml.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.imagezoom.ImageBrowserActivity;
import com.cydelix.stub.ApiServer;
import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** A shop's homepage and its four tabs. */
public class ShopHomepageTest extends CatalogueTestBase {

    private ShopHomepagectivity openShop() throws Exception {
        return open(ShopHomepagectivity.class,
                navigate(host -> ActivityNavigator.openShopHomepage(host, "101", "静安丽格美容中心")));
    }

    private void tab(ShopHomepagectivity shop, int id) throws Exception {
        shop.findViewById(id).performClick();
        // The wait lets the tab's section load and become visible before its rows are read.
        run(1500);
    }

    @Test
    public void homepageShowsTheShopItsBeauticiansProjectsAndReviews() throws Exception {
        ShopHomepagectivity shop = openShop();
        assertEquals(Collections.singletonList("上海市静安区南京西路1266号"), texts(shop.sellerSection, R.id.address));
        assertEquals(Collections.singletonList("021-62880101"), texts(shop.sellerSection, R.id.phone));
        // An open shop keeps the closed banner hidden.
        assertEquals(View.GONE, shop.findViewById(R.id.closed_banner).getVisibility());

        tab(shop, R.id.doctorTab);
        // Choosing the beautician tab hides the seller section, so only one section shows at a
        // time.
        assertEquals(View.GONE, shop.sellerSection.getVisibility());
        assertEquals(Collections.singletonList("王丽"), texts(shop.doctorSection, R.id.beauty_name));
        assertEquals(Collections.singletonList("静安丽格美容中心"), texts(shop.doctorSection, R.id.hospital_name));

        tab(shop, R.id.projectTab);
        ListView categories = shop.findViewById(R.id.category_list);
        CustomRecyclerView projects = shop.findViewById(R.id.project_list);
        // The sale that is off is not offered.
        assertEquals(Arrays.asList("眼部", "皮肤"), texts(categories, R.id.car_cat_name));
        assertEquals(Arrays.asList("韩式双眼皮", "内切祛眼袋"), texts(projects, R.id.item_project_grid_name));
        // performItemClick on the second category stands in for a tap and filters the project list
        // to that category's sales.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        run(500);
        assertEquals(Collections.singletonList("光子嫩肤"), texts(projects, R.id.item_project_grid_name));
        Activity detail = click(row(projects, 0));
        assertTrue(detail instanceof ProjectDetailActivity);
        // The one project in that category opens its own sale, 3005.
        assertEquals("3005", detail.getIntent().getStringExtra("sale_id"));

        tab(shop, R.id.commentButton);
        assertEquals(Collections.singletonList("半个月了"), texts(shop.commentList, R.id.time_text));
    }

    @Test
    public void withoutAShopNothingIsRequested() throws Exception {
        // Opened without the shop extras, the screen never builds the seller section, so the field
        // stays null.
        ShopHomepagectivity shop = open(ShopHomepagectivity.class);
        assertNull(shop.sellerSection);
    }

    @Test
    public void aClosedShopSaysSo() throws Exception {
        server.stop();
        // The seed sets seller 101's status to 0, which the homepage must show as closed.
        server = ApiServer.start(0, seedWithSeller("101", "status", 0));
        System.setProperty("api.base", server.baseUrl());
        ShopHomepagectivity shop = openShop();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.closed_banner).getVisibility());
    }

    @Test
    public void shopAndBeauticianPhotosOpenTheBrowserAtTheTappedOne() throws Exception {
        ShopHomepagectivity shop = openShop();
        ViewGroup photos = shop.findViewById(R.id.photo_layout);
        Activity browser = click(photos.getChildAt(1));
        assertTrue(browser instanceof ImageBrowserActivity);
        assertEquals(2, browser.getIntent().getStringArrayListExtra("photos").size());
        assertTrue(browser.getIntent().getStringArrayListExtra("photos").get(1).endsWith("/img/fce4ec/s101b.png"));
        // The browser receives every shop photo and starts at the tapped one, index 1.
        assertEquals(1, browser.getIntent().getIntExtra("position", -1));

        tab(shop, R.id.doctorTab);
        GridView grid = shop.doctorSection.findViewById(R.id.photo_grid);
        // Grid taps go through the item click listener, so performItemClick is used instead of
        // clicking the child view.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // run returns the activity on top once the wait ends, here the browser opened by the grid.
        browser = run(1500);
        assertTrue(browser instanceof ImageBrowserActivity);
        assertTrue(browser.getIntent().getStringArrayListExtra("photos").get(0).endsWith("/img/e1bee7/d501a.png"));
    }
}
