/*
 * Handles a click on an address row: it keeps the adapter and that row's AddressItem, and on click
 * opens the edit-address screen through ActivityNavigator, using the adapter's activity as the
 * launching context.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.yml.common.models.AddressItem;
import com.cydelix.yml.common.model.ActivityNavigator;

class AddressClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final AddressItem item;
    AddressClickListener(AddressAdapter adapter, AddressItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openEditAddress(adapter.activity, item);
    }
}
