/*
 * Opens a confirm dialog for calling customer service; the confirm action goes to
 * CustomerServiceDialConfirmCallback, which receives this listener.
 */
package com.cydelix.yml.user;

import android.view.View;

import com.cydelix.library.view.dialog.DialogHelper;

class CustomerServiceDialListener implements View.OnClickListener {

    final CustomerServiceActivity activity;

    CustomerServiceDialListener(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // phoneView is read at tap time, so the dialog shows whatever CustomerServiceTelCallback
        // last wrote there.
        DialogHelper.showDialog(activity,
                "", "拨打：" + activity.phoneView.getText().toString(), "拨打", true, true,
                new CustomerServiceDialConfirmCallback(this));
    }
}
