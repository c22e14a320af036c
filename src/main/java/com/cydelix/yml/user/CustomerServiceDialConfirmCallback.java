package com.cydelix.yml.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the dial dialog: opens the dialer with the number shown in phoneView.
 */
class CustomerServiceDialConfirmCallback implements DialogInterface.OnClickListener {

    final CustomerServiceDialListener listener;

    CustomerServiceDialConfirmCallback(CustomerServiceDialListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phone = listener.activity.phoneView.getText().toString();
        listener.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
