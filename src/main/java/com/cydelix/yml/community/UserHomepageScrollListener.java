/*
 * Fades the top title in as the list scrolls down. It sums every dy into scrollOffset and maps the
 * first 255 pixels onto alpha 0 to 1.
 */
package com.cydelix.yml.community;

import android.support.v7.widget.RecyclerView;

class UserHomepageScrollListener extends RecyclerView.OnScrollListener {
    final UserHomepageActivity activity;

    UserHomepageScrollListener(UserHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.scrollOffset += dy;
        if (activity.scrollOffset > 255) {
            // Alpha is set only when it is not already 1, so scrolling further past 255 does not
            // keep re-setting it.
            if (activity.titleView.getAlpha() != 1)
                activity.titleView.setAlpha(1);
        } else if (activity.scrollOffset < 0) {
            activity.titleView.setAlpha(0);
        } else {
            // Linear in between: an offset of 51 gives alpha 51 / 255 = 0.2.
            activity.titleView.setAlpha(activity.scrollOffset / 255f);
        }
    }
}
