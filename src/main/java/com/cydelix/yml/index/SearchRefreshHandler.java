/*
 * Pull-to-refresh handler for the result list. A pull restarts at page 1 with the current keyword
 * and type, so the callback replaces the list instead of appending to it.
 */
package com.cydelix.yml.index;

import android.view.View;

import com.cydelix.library.view.ptr.PtrDefaultHandler;
import com.cydelix.library.view.ptr.PtrFrameLayout;

class SearchRefreshHandler extends PtrDefaultHandler {
    final SearchActivity activity;

    SearchRefreshHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.currentPage = 1;
        activity.loadResults();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Defers to the default check unchanged.
        return super.checkCanDoRefresh(frame, content, header);
    }
}
