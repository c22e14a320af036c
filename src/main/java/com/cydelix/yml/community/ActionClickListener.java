/*
 * Opens a user's homepage through ActivityNavigator when the bound view is tapped, using the diary
 * detail screen as the context.
 */
package com.cydelix.yml.community;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

class ActionClickListener implements View.OnClickListener
{
    final DiaryDetailActivity activity;
    /**
     * The string passed to openUserHomepage; it is fixed per instance, so each listener is tied to
     * one view's user.
     */
    final String extra;

    ActionClickListener(final DiaryDetailActivity diaryDetailActivity, final String text) {
        this.activity = diaryDetailActivity;
        this.extra = text;
    }

    @Override
    public void onClick(final View view) {
        ActivityNavigator.openUserHomepage(this.activity, this.extra);
    }
}
