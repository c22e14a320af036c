/*
 * Tapping the forum comment input clears the commentAdapter's reply target and restores the
 * default hint, dropping any reply prompt set earlier.
 */
package com.cydelix.yml.community;

import android.view.View;

class ForumInputClickListener implements View.OnClickListener
{
    final ForumOrPopularDetailActivity activity;

    ForumInputClickListener(final ForumOrPopularDetailActivity forumOrPopularDetailActivity) {
        this.activity = forumOrPopularDetailActivity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.commentAdapter.setReplyTarget("");
        this.activity.commentInput.setHint("说些什么...");
    }
}
