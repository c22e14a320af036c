/*
 * Opens the post author's homepage. authorUid is read from the activity at click time, so it
 * reflects whatever the header binding last stored.
 */
package com.cydelix.yml.community;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

/**
 * Class: ForumClickListener
 */
class ForumClickListener implements View.OnClickListener {
    final ForumOrPopularDetailActivity activity;

    ForumClickListener(ForumOrPopularDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openUserHomepage(activity, activity.authorUid);
    }
}
