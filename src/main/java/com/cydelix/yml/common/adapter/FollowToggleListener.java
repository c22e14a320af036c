/*
 * Handles taps on a row's follow button. A followed user first gets a confirmation dialog, and the
 * unfollow only runs if the user confirms. A user not yet followed is followed at once. In both
 * cases the item's isFollow changes only after the server reports success.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.api.CommunityActions;
import com.cydelix.yml.common.models.FollowOrFansItem;

class FollowToggleListener implements View.OnClickListener {
    final FollowAdapter adapter;
    final FollowOrFansItem item;
    final FollowViewHolder holder;

    FollowToggleListener(FollowAdapter adapter, FollowOrFansItem item, FollowViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The current state of the shared item decides the branch, so a tap after a successful
        // request takes the opposite action.
        if (item.isFollow == 1) {
            //取消关注
            DialogHelper.showDialog(adapter.activity, "取消关注",
                    "确定取消关注该用户？取消关注后将不能在关注列表中找到ta。" ,
                    "确定", true, true, new FollowCancelDialogListener(this));
        } else {
            // There is no confirmation step here; FollowCallback marks the item as followed once
            // the request succeeds.
            CommunityActions.follow(holder.checkBox, item.uid, new FollowCallback(this));
        }
    }
}
