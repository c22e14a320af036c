/*
 * Handles a tap on a post author's avatar. With the adapter's previewImages flag set it opens that
 * author's homepage by uid; otherwise it opens the post itself through openItem, as a tap on the
 * row does.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.CommunityItem;

class CommunityAvatarClickListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    final CommunityItem community;

    CommunityAvatarClickListener(CommunityAdapter adapter, CommunityItem community) {
        this.adapter = adapter;
        this.community = community;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.previewImages) {
            ActivityNavigator.openUserHomepage(this.adapter.activity, this.community.uid);
        } else {
            this.adapter.openItem(this.community);
        }
    }
}
