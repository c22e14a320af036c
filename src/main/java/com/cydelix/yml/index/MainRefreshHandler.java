/*
 * On pull-to-refresh, resets page to 1 and reloads, so HomeDataCallback redraws the header
 * sections and replaces the project list.
 */
package com.cydelix.yml.index;

import com.cydelix.library.view.ptr.PtrDefaultHandler;
import com.cydelix.library.view.ptr.PtrFrameLayout;

class MainRefreshHandler extends PtrDefaultHandler {
    final MainFragment fragment;

    MainRefreshHandler(MainFragment frag) {
        fragment = frag;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.page = 1;
        fragment.loadHomeData();
    }
}
