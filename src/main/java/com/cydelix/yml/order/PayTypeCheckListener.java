/*
 * Keeps the preview page's service mode in step with the pay-type radio buttons. Self-service sets
 * mode 0 and hides the address block; home service sets mode 1 and shows it.
 */
package com.cydelix.yml.order;

import android.view.View;
import android.widget.RadioGroup;

import com.cydelix.yml.R;

class PayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    final ProviewOrderActivity activity;

    PayTypeCheckListener(ProviewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves serviceMode and the
        // address block unchanged.
        if (checkedId == R.id.rbSelfService) {
            activity.serviceMode = 0;
            activity.addressContainer.setVisibility(View.GONE);
        } else if (checkedId == R.id.rbHomeService) {
            // Mode 1 is the value submitOrder checks to require an address and send addressId.
            activity.serviceMode = 1;
            activity.addressContainer.setVisibility(View.VISIBLE);
        }
    }
}
