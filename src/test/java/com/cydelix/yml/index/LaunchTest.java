/*
 * Drives the app from SplashActivity into MainActivity and checks the home page built from server
 * data. launcher.launch(ms) starts the app and returns the activity then in front, and
 * launcher.close() ends it. The first test depends on its own first launch: only after that does
 * the second launch reach MainActivity instead of the guide. Other tests open MainActivity
 * directly, sometimes after storing a city or going offline, and read the home fragment as
 * fragment 0 of its support fragment manager.
 */
package com.cydelix.yml.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.models.CityItem;
import com.cydelix.yml.common.models.ProjectItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Launching the app, the first-run guide, and the home page filled from the server. */
public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheGuideAndALaterLaunchTheHomePage() throws Exception {
        // After 4 s the first launch is still on SplashActivity. The guide pager has at least one
        // page and the splash image is gone.
        Activity first = launcher.launch(4000);
        assertTrue(first instanceof SplashActivity);
        ViewPager guide = first.findViewById(R.id.guide_pager);
        assertTrue(guide.getAdapter().getCount() > 0);
        assertEquals(View.GONE, first.findViewById(R.id.splash_image).getVisibility());
        launcher.close();

        // The second launch gets 6 s and must end on MainActivity. Its city text reads 上海, and the
        // list holds the project 韩式双眼皮.
        Activity main = launcher.launch(6000);
        assertTrue(main instanceof MainActivity);
        MainFragment home = (MainFragment) ((MainActivity) main).getSupportFragmentManager().getFragments().get(0);
        assertEquals("上海", ((TextView) home.getView().findViewById(R.id.cityText)).getText().toString());
        List<String> names = new ArrayList<>();
        // Only ProjectItem entries are collected; other kinds of adapter items are skipped. The
        // name list doubles as the failure message.
        for (DisplayableItem item : home.adapter.getItems()) {
            if (item instanceof ProjectItem) {
                names.add(((ProjectItem) item).name);
            }
        }
        assertTrue(names.toString(), names.contains("韩式双眼皮"));
    }

    @Test
    public void backOnTheHomeTabFromAnotherTabTheHeaderIsShownAgain() throws Exception {
        MainActivity main = open(MainActivity.class);
        run(2000);
        MainFragment home = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Going to tab 1 and back to tab 0, each with run time, the header must be visible again
        // and still hold its category icons.
        tabs.setCurrentTab(1);
        run(1000);
        tabs.setCurrentTab(0);
        run(2000);
        assertTrue(home.headView.isShown());
        assertTrue(((ViewGroup) home.headView.findViewById(R.id.categoryLayout)).getChildCount() > 0);
    }

    @Test
    public void leavingAndComingBackDuringTheFirstLaunchKeepsTheGuide() throws Exception {
        Activity splash = launcher.launch(1000);
        // Pausing and resuming during the first second acts as leaving and returning. Six seconds
        // later the same splash must still be in front and not finishing.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(splash);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(splash);
        assertSame(splash, run(6000));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void theGuidesLastPageOpensTheHomePage() throws Exception {
        Activity splash = launcher.launch(4000);
        ViewPager guide = splash.findViewById(R.id.guide_pager);
        // Only the last page's firstboot button is expected to be visible. The pager's children
        // include neighbouring pages, so the loop checks every child.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        run(500);
        View open = null;
        for (int i = 0; i < guide.getChildCount(); i++) {
            View button = guide.getChildAt(i).findViewById(R.id.item_guide_firstboot);
            if (button.getVisibility() == View.VISIBLE) {
                open = button;
            }
        }
        assertNotNull(open);
        // The button opens MainActivity and finishes the splash behind it.
        assertTrue(click(open) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRelaunchBroughtToFrontJustCloses() throws Exception {
        launcher.launch(4000);
        launcher.close();
        // After a completed first launch, a splash started with FLAG_ACTIVITY_BROUGHT_TO_FRONT
        // finishes at once. It never inflates the guide, so the pager lookup returns null.
        Intent relaunch = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Activity splash = open(SplashActivity.class, relaunch);
        assertTrue(splash.isFinishing());
        assertNull(splash.findViewById(R.id.guide_pager));
    }

    @Test
    public void backOnTheSplashIsIgnored() throws Exception {
        Activity splash = launcher.launch(1000);
        View window = splash.getWindow().getDecorView();
        // Both halves of the Back key go through the decor view, as a real press would. The splash
        // still neither finishes nor gives way within 500 ms.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        assertSame(splash, run(500));
    }

    @Test
    public void aCityWithoutCodeLoadsNoHomeData() throws Exception {
        // The stored city has a name but no code. Its name is shown, but no toast appears, the
        // header stays null and the list stays empty, so no home request was sent.
        CityItem stored = new CityItem();
        stored.name = "北京";
        UserSession.getInstance().setCityItem(stored);
        MainActivity main = open(MainActivity.class);
        run(2000);
        MainFragment home = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertEquals("北京", ((TextView) home.getView().findViewById(R.id.cityText)).getText().toString());
        // Nothing was asked: a request without a city would be refused with a message.
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(home.headView);
        assertEquals(0, home.adapter.getItemCount());
    }

    @Test
    public void offlineTheHomePageShowsNoNetwork() throws Exception {
        goOffline();
        MainActivity main = open(MainActivity.class);
        run(2000);
        MainFragment home = (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The empty view belongs to the library module, so its ids come from
        // com.cydelix.library.R.
        View empty = home.recyclerView.findViewById(com.cydelix.library.R.id.customempty_container);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(context().getString(R.string.network_exception_no_net),
                ((TextView) empty.findViewById(com.cydelix.library.R.id.customempty_text)).getText().toString());
        // After the failed load, page is still 1 and no header was built.
        assertEquals(1, home.page);
        assertNull(home.headView);
    }
}
