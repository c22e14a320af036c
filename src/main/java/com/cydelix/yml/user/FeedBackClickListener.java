/*
 * Forwards a tap on the view it is attached to straight to FeedBackActivity.submitFeedback; it
 * keeps no state besides the activity.
 */
package com.cydelix.yml.user;

import android.view.View;

class FeedBackClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }
}
