/*
 * Tap handler for the forum report action; it only shows a fixed success toast and sends no
 * request.
 */
package com.cydelix.yml.community;

import android.view.View;

import com.cydelix.library.view.Toaster;

class ForumReportClickListener implements View.OnClickListener
{
    final ForumOrPopularDetailActivity activity;

    ForumReportClickListener(final ForumOrPopularDetailActivity forumOrPopularDetailActivity) {
        this.activity = forumOrPopularDetailActivity;
    }

    @Override
    public void onClick(final View view) {
        Toaster.toast("举报成功");
    }
}
