package com.cydelix.library.view.ptr;

import android.view.View;

/**
 * Handler whose pull rule is the usual one: the header may be pulled down only while the content
 * cannot scroll up any further, that is when its first row is fully shown.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // -1 asks whether the content can still scroll towards its top.
        return !content.canScrollVertically(-1);
    }
}
