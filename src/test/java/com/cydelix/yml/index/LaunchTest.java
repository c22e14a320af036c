package com.cydelix.yml.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.yml.AppTestBase;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.ProjectItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J01, J02: launching the app, the first-run guide, and the home page filled from the server. */
public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheGuideAndALaterLaunchTheHomePage() throws Exception {
        Activity first = launcher.launch(4000);
        assertTrue(first instanceof SplashActivity);
        ViewPager guide = first.findViewById(R.id.guide_pager);
        assertTrue(guide.getAdapter().getCount() > 0);
        assertEquals(View.GONE, first.findViewById(R.id.splash_image).getVisibility());
        launcher.close();

        Activity main = launcher.launch(6000);
        assertTrue(main instanceof MainActivity);
        MainFragment home = (MainFragment) ((MainActivity) main).getSupportFragmentManager().getFragments().get(0);
        assertEquals("上海", ((TextView) home.getView().findViewById(R.id.cityText)).getText().toString());
        List<String> names = new ArrayList<>();
        for (DisplayableItem item : home.adapter.getItems()) {
            if (item instanceof ProjectItem) {
                names.add(((ProjectItem) item).name);
            }
        }
        assertTrue(names.toString(), names.contains("韩式双眼皮"));
    }

    @Test
    public void theGuidesLastPageOpensTheHomePage() throws Exception {
        Activity splash = launcher.launch(4000);
        ViewPager guide = splash.findViewById(R.id.guide_pager);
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
        assertTrue(click(open) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }
}
