/*
 * Attached to a community row's whole item view; a tap opens the post through the adapter's
 * openItem, which picks the screen from owner mode and post type.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.yml.common.models.CommunityItem;

class CommunityDetailClickListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    final CommunityItem community;

    CommunityDetailClickListener(CommunityAdapter adapter, CommunityItem community) {
        this.adapter = adapter;
        this.community = community;
    }

    @Override
    public void onClick(View v) {
        this.adapter.openItem(this.community);
    }
}
