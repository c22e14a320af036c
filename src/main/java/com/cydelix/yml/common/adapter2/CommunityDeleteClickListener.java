/*
 * Handles a tap on the row container that removes a collected community item. It closes and clears
 * the adapter's opened slider, shows a wait dialog, then sends cancelCollect keyed by item.id with
 * the item's type as a string, instead of a fixed code.
 */
package com.cydelix.yml.common.adapter2;

import android.view.View;

import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.api.CommunityActions;
import com.cydelix.yml.common.models.CommunityItem;

class CommunityDeleteClickListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    final CommunityItem item;
    final int position;
    CommunityDeleteClickListener(CommunityAdapter newAdapter, CommunityItem newItem, int newPosition) {
        this.adapter = newAdapter;
        this.item = newItem;
        this.position = newPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.openedView.close();
        adapter.openedView = null;
        DialogHelper.showWaitDialog(adapter.activity);
        CommunityActions.cancelCollect(item.id, item.type + "", new CommunityDeleteCallback(this));
    }
}
