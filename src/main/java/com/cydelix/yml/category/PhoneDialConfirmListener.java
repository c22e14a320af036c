/*
 * Starts the dialer through an ACTION_DIAL intent whose tel: uri is built from the number held
 * since construction, so the user still places the call.
 */
package com.cydelix.yml.category;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the dial dialog: opens the dialer with the seller's number filled in.
 */
class PhoneDialConfirmListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final String phone;

    /**
     * The number is read once here, so a sellerTel set later is not seen by this listener.
     */
    PhoneDialConfirmListener(ProjectDetailActivity activity) {
        this.activity = activity;
        this.phone = activity.sellerTel;
    }

    PhoneDialConfirmListener(PhoneDialClickListener listener) {
        this.activity = listener.activity;
        this.phone = listener.phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
