/*
 * Handles a click on a row's delete control. It opens a confirmation dialog through DialogHelper
 * and passes itself to AddressDeleteDialogListener, which later reads this object's adapter and
 * position to carry out the delete.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.library.view.dialog.DialogHelper;

class AddressDeleteClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final int position;
    AddressDeleteClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        DialogHelper.showDialog(adapter.activity, "", "确定要删除该地址么？", "", true, true, new AddressDeleteDialogListener(this));
    }
}
