/*
 * Runs when the user confirms the unfollow dialog. It sends the unfollow request for the row's
 * user, with FollowCancelCallback set to update the list state when the server replies.
 */
package com.cydelix.yml.common.adapter;

import android.content.DialogInterface;

import com.cydelix.yml.api.CommunityActions;

class FollowCancelDialogListener implements DialogInterface.OnClickListener {
    final FollowToggleListener parent;

    FollowCancelDialogListener(FollowToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row's checkbox is passed as the view argument of the request, together with the
        // target user's uid.
        CommunityActions.unfollow(parent.holder.checkBox, parent.item.uid,
                new FollowCancelCallback(this));
    }
}
