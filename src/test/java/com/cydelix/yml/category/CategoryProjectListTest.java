/*
 * Taps a category icon on the home screen, found by its shown text, and checks the
 * CategoryProjectListActivity it opens: one title, the category's projects, and a project row
 * leading to the shop picker with the project's id. Offline, the list toasts and its adapter stays
 * empty.
 */
package com.cydelix.yml.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cydelix.yml.R;
import com.cydelix.yml.index.MainActivity;

import java.util.Collections;

import org.junit.Test;

/** One category's project list, opened from a home page icon. */
public class CategoryProjectListTest extends CatalogueTestBase {

    @Test
    public void homeIconListsTheCategorysProjects() throws Exception {
        Activity main = open(MainActivity.class);
        // The icon's label may not handle taps itself, so tappable climbs to the nearest parent
        // with a click listener.
        Activity list = click(tappable(main.getWindow().getDecorView(), "皮肤"));
        assertTrue(list instanceof CategoryProjectListActivity);
        CategoryProjectListActivity screen = (CategoryProjectListActivity) list;
        assertEquals(Collections.singletonList("皮肤"), texts(screen.getWindow().getDecorView(), R.id.tv_custom_title));
        assertEquals(Collections.singletonList("光子嫩肤"), texts(screen.recyclerView, R.id.item_project_grid_name));
        // Two shops sell it, so the row opens the shop picker for the project.
        Activity picker = click(row(screen.recyclerView, 0));
        assertTrue(picker instanceof ChooseShopOrBeauticianctivity);
        assertEquals("1004", picker.getIntent().getStringExtra("project_id"));
    }

    @Test
    public void offlineNothingIsRequestedAndTheUserIsTold() throws Exception {
        Activity main = open(MainActivity.class);
        // Going offline only after home has loaded means the list screen's own request is the one
        // that meets no network.
        goOffline();
        CategoryProjectListActivity screen = (CategoryProjectListActivity) click(tappable(main.getWindow().getDecorView(), "眼部"));
        assertEquals("网络未连接", toast());
        // A data count of zero shows no project reached the adapter.
        assertEquals(0, screen.adapter.getDataCount());
    }
}
