/*
 * Click handler for the apply entry of the after-service screen; it opens the screen for choosing
 * an order to refund.
 */
package com.cydelix.yml.order.afterservice;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

class ApplyClickListener implements View.OnClickListener{

    final AfterServiceActivity activity;

    ApplyClickListener(AfterServiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        ActivityNavigator.openChooseRefundOrder(activity);
    }
}
