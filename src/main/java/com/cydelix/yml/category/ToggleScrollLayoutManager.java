/*
 * Layout manager for the shop homepage's project and comment lists. It keeps the default vertical
 * LinearLayoutManager layout for the given context and holds the activity alongside.
 */
package com.cydelix.yml.category;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose canScrollVertically() result is also gated by scrollEnabled, which starts true.
 */
public class ToggleScrollLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;
    final ShopHomepagectivity activity;

    public ToggleScrollLayoutManager(ShopHomepagectivity shopHomepagectivity, Context context) {
        super(context);
        activity = shopHomepagectivity;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a false flag blocks vertical scrolling even where the base
        // manager allows it.
        return scrollEnabled && super.canScrollVertically();
    }
}
