/*
 * Handles a tap on a community post row. It opens the diary detail screen through
 * ActivityNavigator, passing the adapter's activity and the item's uid and id.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.yml.common.models.CommunityItem;
import com.cydelix.yml.common.model.ActivityNavigator;

class CommunityItemClickListener implements View.OnClickListener {
    final CommunityAdapter2 adapter;
    final CommunityItem item;
    CommunityItemClickListener(CommunityAdapter2 adapter, CommunityItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openDiaryDetail(adapter.activity, item.uid, item.id);
    }
}
