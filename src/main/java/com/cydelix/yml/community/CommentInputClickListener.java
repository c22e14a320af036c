/*
 * Tapping the comment input clears the adapter's reply target with an empty string and resets the
 * input hint to its default prompt.
 */
package com.cydelix.yml.community;

import android.view.View;

class CommentInputClickListener implements View.OnClickListener
{
    final DiaryDetailActivity activity;

    CommentInputClickListener(final DiaryDetailActivity diaryDetailActivity) {
        this.activity = diaryDetailActivity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.adapter.setReplyTarget("");
        this.activity.commentInput.setHint("说些什么...");
    }
}
