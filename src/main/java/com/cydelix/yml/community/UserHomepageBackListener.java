/*
 * Closes the homepage when the top back button is tapped by finishing the activity it was created
 * with.
 */
package com.cydelix.yml.community;

import android.view.View;

/**
 * Class: UserHomepageBackListener
 */
class UserHomepageBackListener implements View.OnClickListener {
    final UserHomepageActivity activity;

    UserHomepageBackListener(UserHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
