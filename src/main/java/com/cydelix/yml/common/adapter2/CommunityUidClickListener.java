/*
 * On a tap, opens the homepage of the user whose uid is on the item; it is attached only to the
 * avatars of type 1 and 2 rows.
 */
package com.cydelix.yml.common.adapter2;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.CommunityItem;

class CommunityUidClickListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    final CommunityItem item;
    CommunityUidClickListener(CommunityAdapter newAdapter, CommunityItem newItem) {
        this.adapter = newAdapter;
        this.item = newItem;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openUserHomepage(adapter.activity, item.uid);
    }
}
