/*
 * Handles a tap on a community row's content: an open slider is only closed; otherwise the adapter
 * opens the detail page chosen by the item's type.
 */
package com.cydelix.yml.common.adapter2;

import android.view.View;

import com.cydelix.yml.common.models.CommunityItem;

class CommunityToggleClickListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    final CommunityItem item;
    CommunityToggleClickListener(CommunityAdapter newAdapter, CommunityItem newItem) {
        this.adapter = newAdapter;
        this.item = newItem;
    }

    @Override
    public void onClick(View view) {
        if(adapter.openedView != null && adapter.openedView.isOpen()) {
            adapter.openedView.close();
        } else {
            adapter.openItemDetail(item);
        }
    }
}
