/*
 * Supplies every tab with a new blank View, ignoring the tab tag, so tabs carry no content of
 * their own.
 */
package com.cydelix.yml.index;

import android.view.View;
import android.widget.TabHost;

class EmptyTabContentFactory implements TabHost.TabContentFactory {
    final MainActivity activity;

    EmptyTabContentFactory(MainActivity act) {
        activity = act;
    }

    @Override
    public View createTabContent(String s) {
        return new View(activity);
    }
}
