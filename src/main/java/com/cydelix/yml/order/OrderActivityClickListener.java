/*
 * Click handler for the order list screen that opens the login screen.
 */
package com.cydelix.yml.order;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

class OrderActivityClickListener implements View.OnClickListener {

    final OrderActivity activity;

    OrderActivityClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The View argument is not inspected, so every view this listener is set on triggers the
        // same action.
        ActivityNavigator.openLogin(activity);
    }
}
