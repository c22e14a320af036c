/*
 * Handles a click on a card row. It opens the QR code detail screen through ActivityNavigator with
 * the adapter's activity, the item's orderId and a constant second argument.
 */
package com.cydelix.yml.common.adapter;

import android.content.Context;
import android.view.View;

import com.cydelix.yml.common.models.CardItem;
import com.cydelix.yml.common.model.ActivityNavigator;

class CardClickListener implements View.OnClickListener {
    final CardAdapter adapter;
    final CardItem item;
    CardClickListener(CardAdapter adapter, CardItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openQRCodeDetail((Context) adapter.activity, item.orderId, "-100");
    }
}
