/*
 * Handles a tap on a shop row's content: if the adapter's recorded slider is open, the tap only
 * closes it; otherwise it opens the project detail when sale_id is set and the shop homepage when
 * it is empty.
 */
package com.cydelix.yml.common.adapter2;

import android.text.TextUtils;
import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.BeautShopItem;

class BeautShopClickListener implements View.OnClickListener {
    final BeautShopAdapter adapter;
    final BeautShopItem item;

    BeautShopClickListener(BeautShopAdapter newAdapter, BeautShopItem newItem) {
        this.adapter = newAdapter;
        this.item = newItem;
    }

    @Override
    public void onClick(View view) {
        if (adapter.slidingView != null && adapter.slidingView.isOpen()) {
            adapter.slidingView.close();
        } else {
            if (TextUtils.isEmpty(item.sale_id)) {
                ActivityNavigator.openShopHomepage(adapter.activity, item.shop_id, item.name);
            } else {
                ActivityNavigator.openProjectDetail(adapter.activity, item.sale_id, "");
            }
        }
    }
}
