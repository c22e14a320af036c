/*
 * Handles a tap on the row container that removes a collected shop. It closes the adapter's
 * recorded slider and clears it, shows a wait dialog, then sends cancelCollect with shop_id and
 * "5", passing a callback that removes the row on success.
 */
package com.cydelix.yml.common.adapter2;

import android.view.View;

import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.api.CommunityActions;
import com.cydelix.yml.common.models.BeautShopItem;

class BeautShopDeleteClickListener implements View.OnClickListener {
    final BeautShopAdapter adapter;
    final BeautShopItem item;
    final int position;
    BeautShopDeleteClickListener(BeautShopAdapter newAdapter, BeautShopItem newItem, int newPosition) {
        this.adapter = newAdapter;
        this.item = newItem;
        this.position = newPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.slidingView.close();
        adapter.slidingView = null;
        DialogHelper.showWaitDialog(adapter.activity);
        CommunityActions.cancelCollect(item.shop_id, "5", new BeautShopDeleteCallback(this));
    }
}
