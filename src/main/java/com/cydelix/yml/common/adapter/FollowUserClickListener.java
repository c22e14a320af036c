/*
 * Opens the homepage of the user in the tapped follow or fans row, using the adapter's activity as
 * the starting context and the item's uid as the target.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.FollowOrFansItem;

class FollowUserClickListener implements View.OnClickListener {

    final FollowAdapter adapter;
    final FollowOrFansItem item;

    FollowUserClickListener(FollowAdapter adapter, FollowOrFansItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openUserHomepage(adapter.activity, item.uid);
    }
}
