/*
 * On pull-to-refresh, resets MyCardActivity to page 1 and reloads, so MyCardLoadCallback clears
 * the old cards before adding the new ones.
 */
package com.cydelix.yml.user;

import com.cydelix.library.view.ptr.PtrDefaultHandler;
import com.cydelix.library.view.ptr.PtrFrameLayout;

class MyCardRefreshHandler extends PtrDefaultHandler {

    final MyCardActivity activity;

    MyCardRefreshHandler(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.page = 1;
        activity.loadCards();
    }
}
