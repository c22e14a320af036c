/*
 * Button handler for the delete confirmation dialog. It does not check which button was pressed
 * and calls deleteAddress with the position stored in the originating click listener.
 */
package com.cydelix.yml.common.adapter;

import android.content.DialogInterface;

class AddressDeleteDialogListener implements DialogInterface.OnClickListener {
    final AddressDeleteClickListener listener;
    AddressDeleteDialogListener(AddressDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.adapter.deleteAddress(listener.position);
    }
}
