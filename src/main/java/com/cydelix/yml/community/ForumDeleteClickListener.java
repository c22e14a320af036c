/*
 * On tap, shows a wait dialog and asks CommunityActions.deleteTie to remove the post identified by
 * the activity's targetId. ForumDeleteCallback handles the reply and reaches the activity through
 * this listener's field.
 */
package com.cydelix.yml.community;

import android.view.View;

import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.api.CommunityActions;

class ForumDeleteClickListener implements View.OnClickListener
{
    final ForumOrPopularDetailActivity activity;

    ForumDeleteClickListener(final ForumOrPopularDetailActivity forumOrPopularDetailActivity) {
        this.activity = forumOrPopularDetailActivity;
    }

    @Override
    public void onClick(final View view) {
        DialogHelper.showWaitDialog(this.activity);
        CommunityActions.deleteTie(this.activity.targetId, new ForumDeleteCallback(this));
    }
}
