/*
 * Handles a tap on an order row. Which refund screen opens depends on the item's status code, and
 * the item's id and money are passed along.
 */
package com.cydelix.yml.common.adapter;

import android.content.Context;
import android.view.View;

import com.cydelix.yml.common.models.OrderItem;
import com.cydelix.yml.common.model.ActivityNavigator;

class OrderClickListener implements View.OnClickListener {
    final OrderAdapter2 adapter;
    final OrderItem item;
    OrderClickListener(OrderAdapter2 adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // Status 3 opens the refund service detail, and statuses 4 and 6 open the completed-refund
        // detail. Any other status does nothing on tap.
        switch (item.status) {
            case 3:
                ActivityNavigator.openRefundServiceDetail((Context) adapter.activity, item.id, item.money);
                break;

            case 6:
            case 4:
                ActivityNavigator.openRefundServiceCompleteDetail((Context) adapter.activity, item.id, item.money);
                break;
        }
    }
}
