/*
 * Opens the shop homepage of the seller of the order shown on the detail page, passing the seller
 * id and name read at click time.
 */
package com.cydelix.yml.order;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

class SellerClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    SellerClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openShopHomepage(activity, activity.orderItem.seller_id, activity.orderItem.seller);
    }
}
