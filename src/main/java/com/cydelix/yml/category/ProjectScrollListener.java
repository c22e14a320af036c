/*
 * Fades the detail screen's title in as the page scrolls, with alpha rising linearly over the
 * first 255 units of vertical offset. The back and share icons switch from light to dark once the
 * title is at least half opaque.
 */
package com.cydelix.yml.category;

import android.widget.ScrollView;

import com.cydelix.library.view.CustomScrollView;
import com.cydelix.yml.R;

class ProjectScrollListener implements CustomScrollView.OnScrollListener {
    final ProjectDetailActivity activity;

    ProjectScrollListener(ProjectDetailActivity projectDetailActivity) {
        activity = projectDetailActivity;
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {
        // setAlpha is skipped when the title is already opaque, which avoids repeated updates
        // during long scrolls.
        if (t > 255) {
            if ((float) activity.titleView.getAlpha() != 1f) {
                activity.titleView.setAlpha(1f);
            }

        } else if (t < 0) {
            activity.titleView.setAlpha(0f);
        } else {
            // For example, t = 51 gives alpha 0.2 and light icons, while t = 128 gives about 0.502
            // and dark icons.
            activity.titleView.setAlpha((float) t / 255);
        }

        if ((float) activity.titleView.getAlpha() < 0.5) {
            activity.backButton.setImageResource(R.drawable.project_back_light);
            activity.shareButton.setImageResource(R.drawable.project_share_light);
        } else {
            activity.backButton.setImageResource(R.drawable.project_back_dark);
            activity.shareButton.setImageResource(R.drawable.project_share_dark);
        }
    }
}
