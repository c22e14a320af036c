/*
 * Keeps the collect checkbox label in step with its checked state: the "collected" string when
 * checked, "collect" otherwise.
 */
package com.cydelix.yml.category;

import com.cydelix.yml.R;

import android.widget.CompoundButton;

class CollectCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ShopHomepagectivity activity;

    CollectCheckedListener(ShopHomepagectivity shopHomepagectivity) {
        activity = shopHomepagectivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This also runs for programmatic setChecked calls, so the label follows the state
        // restored from seller info.
        if (isChecked) {
            activity.collectCheckBox.setText(activity.getResources().getString(R.string.collected));
        } else {
            activity.collectCheckBox.setText(activity.getResources().getString(R.string.collect));
        }
    }
}
