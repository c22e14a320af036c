/*
 * Follows the pull-to-refresh header offset, moving the title bar and its background down by the
 * same amount and fading both out as the offset grows.
 */
package com.cydelix.yml.index;

import android.widget.RelativeLayout;

import com.cydelix.library.view.ptr.PtrClassicFrameLayout;

class TitleBarPositionListener implements PtrClassicFrameLayout.OnPositionChangedListener {
    final MainFragment fragment;

    TitleBarPositionListener(MainFragment frag) {
        fragment = frag;
    }

    @Override
    public void onPositionChanged(int newY) {
        // One layout params object, read from titleBackground, is applied to both views so they
        // share the same top margin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fragment.titleBackground
                .getLayoutParams();
        lp.topMargin = newY;
        fragment.titleBar.setLayoutParams(lp);
        fragment.titleBackground.setLayoutParams(lp);

        // Alpha falls linearly from 1 at offset 0 to 0 at offset 100. For example, newY 40 gives
        // 0.6, and 100 or more gives 0.
        if (newY < 100) {
            fragment.titleBar.setAlpha((float) ((100 - newY) * 0.01));
            fragment.titleBackground.setAlpha((float) ((100 - newY) * 0.01));
        } else {
            fragment.titleBar.setAlpha(0F);
            fragment.titleBackground.setAlpha(0F);
        }
    }
}
