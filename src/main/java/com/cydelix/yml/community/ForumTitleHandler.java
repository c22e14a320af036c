/*
 * Sets the activity's contentView text from any message whose what equals 257, then passes every
 * message on to the base Handler.
 */
package com.cydelix.yml.community;

import android.os.Handler;
import android.os.Message;

class ForumTitleHandler extends Handler
{
    final ForumOrPopularDetailActivity activity;

    ForumTitleHandler(final ForumOrPopularDetailActivity forumOrPopularDetailActivity) {
        this.activity = forumOrPopularDetailActivity;
    }

    @Override
    public void handleMessage(final Message message) {
        if (message.what == 257) {
            this.activity.contentView.setText((CharSequence)message.obj);
        }
        super.handleMessage(message);
    }
}
