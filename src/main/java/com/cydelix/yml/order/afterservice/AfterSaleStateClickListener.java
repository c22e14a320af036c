/*
 * Click handler that clears the after-service screen's state flag and then opens the after-service
 * record screen.
 */
package com.cydelix.yml.order.afterservice;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

class AfterSaleStateClickListener implements View.OnClickListener{

    final AfterServiceActivity activity;

    AfterSaleStateClickListener(AfterServiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // The flag is cleared before navigating, so onResume hides the state view when the user
        // comes back.
        activity.stateFlag = false;
        ActivityNavigator.openAfterServiceRecord(activity);
    }
}
