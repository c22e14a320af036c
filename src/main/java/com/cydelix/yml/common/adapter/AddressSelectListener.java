/*
 * Handles a tap on one address row by returning that row's AddressItem to whichever screen started
 * the adapter's activity. The item is put in an Intent as a serializable extra, set as the OK
 * result, and then the activity is finished.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydelix.yml.common.models.AddressItem;

class AddressSelectListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final AddressItem address;

    AddressSelectListener(AddressAdapter adapter, AddressItem address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The key "address" is the name the calling screen must use to read the chosen item back
        // from the result extras.
        bundle.putSerializable("address", address);
        intent.putExtras(bundle);

        adapter.activity.setResult(Activity.RESULT_OK, intent);

        if (adapter.activity != null) {
            adapter.activity.finish();
        }
    }
}
