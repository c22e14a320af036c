/*
 * Cross-fades the title bar background into the title background as the home list scrolls, using
 * the scroll distance accumulated in fragment.scrollY.
 */
package com.cydelix.yml.index;

import android.os.Build;
import android.support.v7.widget.RecyclerView;

class TitleBarScrollListener extends RecyclerView.OnScrollListener {
    final MainFragment fragment;

    TitleBarScrollListener(MainFragment frag) {
        fragment = frag;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is summed over every scroll event, so scrollY is a running total of scroll deltas
        // rather than a position read from the view.
        fragment.scrollY += dy;
        fragment.updateTitleStyle();

        // Past 255 the title background is fully opaque and the bar background fully clear. On API
        // 19 and above each alpha is set only when it differs.
        if (fragment.scrollY > 255) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (fragment.titleBackground.getBackground().getAlpha() != 255) {
                    fragment.titleBackground.getBackground().setAlpha(255);
                }

                if (fragment.titleBar.getBackground().getAlpha() != 0) {
                    fragment.titleBar.getBackground().setAlpha(0);
                }
            } else {
                fragment.titleBackground.getBackground().setAlpha(255);
                fragment.titleBar.getBackground().setAlpha(0);
            }
        } else if (fragment.scrollY < 0) {
            fragment.titleBar.getBackground().setAlpha(255);
            fragment.titleBackground.getBackground().setAlpha(0);
        } else {
            fragment.titleBar.getBackground().setAlpha(255 - fragment.scrollY);
            fragment.titleBackground.getBackground().setAlpha(fragment.scrollY);
        }
    }
}
