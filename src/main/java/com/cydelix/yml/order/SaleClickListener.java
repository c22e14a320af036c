/*
 * Opens the product detail for the sale in the order shown on the detail page, reading the order
 * at click time.
 */
package com.cydelix.yml.order;

import android.content.Context;
import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

class SaleClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    SaleClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // seller_type is turned into a String by concatenation, so 2 becomes "2".
        ActivityNavigator.openProjectDetail((Context) activity, activity.orderItem.sale_id, "" + activity.orderItem.seller_type);

    }
}
