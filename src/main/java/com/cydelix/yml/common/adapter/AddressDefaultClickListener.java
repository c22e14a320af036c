/*
 * Handles a click that makes a row the default address. It holds the adapter, a type and a row
 * position, and calls adapter.setDefaultAddress(position) only when the type is not 1. When the
 * type is 1, the click does nothing.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

class AddressDefaultClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final int type;
    final int position;
    AddressDefaultClickListener(AddressAdapter adapter, int type, int position) {
        this.adapter = adapter;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (type != 1) {
            adapter.setDefaultAddress(position);
        }
    }
}
