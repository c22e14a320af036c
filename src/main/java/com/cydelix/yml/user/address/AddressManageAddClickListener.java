/*
 * Opens AddAddressActivity when the add button is tapped, passing the manager's "from" value
 * (possibly null) under the same extra key. The new address shows up because the manager reloads
 * in onResume.
 */
package com.cydelix.yml.user.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AddressManageAddClickListener implements View.OnClickListener {

    final AddressManageActivity activity;

    AddressManageAddClickListener(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        Bundle data = new Bundle();
        data.putString("from", activity.from);
        intent.putExtras(data);
        activity.startActivity(intent);
    }
}
