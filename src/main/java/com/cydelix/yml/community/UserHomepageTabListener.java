/*
 * Switches the homepage tab. The first tab shows the profile fields and empties the post list; the
 * second and third request posts with type 1 or 2 from page 1. Every switch resets scrollOffset
 * and hides the title, so the fade starts again from zero.
 */
package com.cydelix.yml.community;

import android.view.View;
import android.widget.RadioGroup;

import com.cydelix.yml.R;

class UserHomepageTabListener implements RadioGroup.OnCheckedChangeListener {
    final UserHomepageActivity activity;

    UserHomepageTabListener(UserHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.scrollOffset = 0;
        activity.titleView.setAlpha(0);
        if (checkedId == R.id.user_info_radio_1) {
            // Load-more is stopped and the list is cleared so the profile tab shows no posts, and
            // the list scrolls to the top where the profile fields sit.
            activity.recyclerView.forbidLoadMore();
            activity.recyclerView.scrollToPosition(0);
            activity.feedContainer.setVisibility(View.VISIBLE);
            activity.adapter.clear();
        } else if (checkedId == R.id.user_info_radio_2) {
            activity.feedContainer.setVisibility(View.GONE);
            activity.adapter.setOwnerMode(true);
            activity.tabType = 1;
            // Page 1 makes UserHomepageTiesCallback clear the previous tab's items before adding
            // the new ones.
            activity.page = 1;
            activity.requestTies();
        } else if (checkedId == R.id.user_info_radio_3) {
            activity.feedContainer.setVisibility(View.GONE);
            activity.adapter.setOwnerMode(false);
            activity.tabType = 2;
            activity.page = 1;
            activity.requestTies();
        }
    }
}
