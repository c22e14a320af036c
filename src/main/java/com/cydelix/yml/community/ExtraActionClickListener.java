/*
 * Opens a shop homepage through ActivityNavigator, using two strings captured when the listener
 * was built.
 */
package com.cydelix.yml.community;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

class ExtraActionClickListener implements View.OnClickListener
{
    final DiaryDetailActivity activity;
    final String extra;
    final String text;

    /**
     * The constructor takes (text, extra), and openShopHomepage receives them in that same order.
     */
    ExtraActionClickListener(final DiaryDetailActivity diaryDetailActivity, final String text, final String extra) {
        this.activity = diaryDetailActivity;
        this.text = text;
        this.extra = extra;
    }

    @Override
    public void onClick(final View view) {
        ActivityNavigator.openShopHomepage(this.activity, this.text, this.extra);
    }
}
