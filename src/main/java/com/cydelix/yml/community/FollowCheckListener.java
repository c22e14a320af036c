/*
 * Keeps the fan count and the follow button label in step with the follow checkbox: checking adds
 * one fan, unchecking removes one. bindUserInfo attaches it only after setting the initial checked
 * state, so binding the server's state does not shift fansCount.
 */
package com.cydelix.yml.community;

import android.widget.CompoundButton;

class FollowCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserHomepageActivity activity;

    FollowCheckListener(UserHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.fansCount += 1;
            activity.fansView.setText("粉丝 " + activity.fansCount);
            activity.followCheck.setText("√ 已关注");
        } else {
            activity.fansCount -= 1;
            activity.fansView.setText("粉丝 " + activity.fansCount);
            activity.followCheck.setText("+ 关注");
        }
    }
}
