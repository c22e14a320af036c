/*
 * Opens the home screen, switches its FragmentTabHost to the second tab and finds the
 * CategoryFragment among the support fragments. The tests check the category names in the left
 * list, the projects of the selected category, the check mark following the selection, and that
 * the shop picker offers only shops selling now. Offline, the tab toasts and stays empty until
 * going online plus a connectivity broadcast makes it load.
 */
package com.cydelix.yml.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.cydelix.yml.R;
import com.cydelix.yml.index.MainActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The Projects tab lists the categories and their projects. */
public class CategoryTest extends CatalogueTestBase {

    private CategoryFragment openProjectsTab() throws Exception {
        MainActivity main = open(MainActivity.class);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Robolectric's TabHost keeps the indicators out of the TabWidget, so the tab is chosen as its click does.
        tabs.setCurrentTab(1);
        // The wait lets the fragment attach and its requests answer before the fragments are
        // searched.
        run(1500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryFragment) {
                return (CategoryFragment) f;
            }
        }
        // Reached when tab 1 created no CategoryFragment.
        throw new AssertionError("no projects tab");
    }

    @Test
    public void projectsTabShowsEachCategorysProjectsAndOpensTheShopPicker() throws Exception {
        CategoryFragment tab = openProjectsTab();
        assertEquals(Arrays.asList("眼部", "鼻部", "皮肤", "注射", "口腔"), texts(tab.listView, R.id.car_cat_name));
        // The first category is selected on open, so its projects fill the grid.
        assertEquals(Arrays.asList("韩式双眼皮", "内切祛眼袋"), texts(tab.recyclerView, R.id.item_project_grid_name));

        // This fires the list's item listener for position 1, the second category, and run lets
        // its project request answer.
        tab.listView.performItemClick(tab.listView.getChildAt(1), 1, 1);
        run(500);
        assertEquals(Collections.singletonList("假体隆鼻"), texts(tab.recyclerView, R.id.item_project_grid_name));
        assertEquals(View.VISIBLE, tab.listView.getChildAt(1).findViewById(R.id.car_cat_check).getVisibility());
        // Only the selected row shows the check mark; the first row's is hidden once the second is
        // chosen.
        assertEquals(View.GONE, tab.listView.getChildAt(0).findViewById(R.id.car_cat_check).getVisibility());

        Activity picker = click(row(tab.recyclerView, 0));
        assertTrue(picker instanceof ChooseShopOrBeauticianctivity);
        assertEquals("1003", picker.getIntent().getStringExtra("project_id"));
        // Only the shop selling it now is offered, not the one whose sale is off.
        assertEquals(Collections.singletonList("朝阳美莱医疗美容"),
                texts(((ChooseShopOrBeauticianctivity) picker).recyclerView, R.id.beautician_store_name));
    }

    @Test
    public void offlineTheTabWaitsAndLoadsWhenTheNetworkComesBack() throws Exception {
        goOffline();
        CategoryFragment tab = openProjectsTab();
        assertEquals("网络不可用，请检查网络设置", toast());
        // No categories arrived while offline.
        assertEquals(0, tab.listView.getCount());

        goOnline();
        // The system sends this broadcast on a network change; sending it here gives the waiting
        // tab its cue to load.
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(1500);
        // All five categories from the first test are now listed, with the first selected again.
        assertEquals(5, tab.listView.getCount());
        assertEquals(Arrays.asList("韩式双眼皮", "内切祛眼袋"), texts(tab.recyclerView, R.id.item_project_grid_name));
    }
}
