package com.cydelix.yml;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.cydelix.yml.index.MainActivity;

/** The Me tab of the main screen, as the user reaches it: the fourth tab, then its rows. */
public final class MeTab {
    private final AppTestBase test;
    public final MainActivity main;

    private MeTab(AppTestBase test, MainActivity main) {
        this.test = test;
        this.main = main;
    }

    /** Opens the main screen as the splash screen does and switches to the Me tab. */
    public static MeTab open(AppTestBase test) throws Exception {
        MainActivity main = test.open(MainActivity.class);
        // Robolectric keeps the tab indicators out of the view tree, so the tab is selected as a tap would.
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        test.run(1000);
        return new MeTab(test, main);
    }

    /** Taps the menu row at the index MyCenterItemClickListener knows it by. */
    public Activity row(int index) throws Exception {
        ViewGroup rows = main.findViewById(R.id.id_usercenter_container);
        return test.click(rows.getChildAt(index));
    }

    /** Taps a view of the Me tab by id. */
    public Activity tap(int id) throws Exception {
        return test.click(main.findViewById(id));
    }
}
