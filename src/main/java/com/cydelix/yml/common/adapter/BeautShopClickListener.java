/*
 * Handles a click on a shop row. If the item has no sale_id, it opens the shop's home page with
 * shop_id and name. Otherwise it opens the project detail for that sale_id.
 */
package com.cydelix.yml.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cydelix.yml.common.models.BeautShopItem;
import com.cydelix.yml.common.model.ActivityNavigator;

class BeautShopClickListener implements View.OnClickListener {
    final BeautShopAdapter adapter;
    final BeautShopItem item;
    BeautShopClickListener(BeautShopAdapter adapter, BeautShopItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // TextUtils.isEmpty is true for both null and "", so either one sends the user to the shop
        // home page.
        if(TextUtils.isEmpty(item.sale_id)) {
            ActivityNavigator.openShopHomepage(adapter.activity, item.shop_id, item.name);
        } else {
            ActivityNavigator.openProjectDetail((Context) adapter.activity, item.sale_id, "");
        }
    }
}
