package com.cydelix.library.view.ptr;

import android.view.View;

/**
 * 下拉刷新的回调
 */
public interface PtrHandler {

    /**
     * Asked on each downward move while the content is at its rest position. Returning false
     * leaves the move to the content, so it scrolls instead of pulling the header down.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * Called once when a refresh starts, by a release past the header height or by autoRefresh.
     * The handler ends it with frame.refreshComplete().
     */
    void onRefreshBegin(PtrFrameLayout frame);
}
