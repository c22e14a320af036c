/*
 * On click, shows a confirm dialog with an empty title, the message "拨打：" followed by the phone
 * number, and a "拨打" button, and hands this listener to PhoneDialConfirmListener for the confirm
 * action.
 */
package com.cydelix.yml.category;

import android.view.View;

import com.cydelix.library.view.dialog.DialogHelper;

class PhoneDialClickListener implements View.OnClickListener {
    final ShopHomepagectivity activity;
    final String phone;

    PhoneDialClickListener(ShopHomepagectivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showDialog(this.activity, "", "拨打：" + this.phone, "拨打", true, true, new PhoneDialConfirmListener(this));
    }
}
