package com.cydelix.yml.category;

import android.widget.CompoundButton;

/**
 * Keeps the collect checkbox label in step with its state. It runs for user taps and for
 * setChecked calls alike.
 */
class CollectCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ShopHomepagectivity activity;

    CollectCheckedListener(ShopHomepagectivity shopHomepagectivity) {
        activity = shopHomepagectivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.collectCheckBox.setText(activity.getResources().getString(2131165232));
        } else {
            activity.collectCheckBox.setText(activity.getResources().getString(2131165231));
        }
    }
}
