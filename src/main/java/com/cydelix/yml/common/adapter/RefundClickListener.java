/*
 * Turns a tapped refund row into a RefundItem with the order id, money and status. It opens the
 * refund screen for status 3 or status 6 and then finishes the current activity.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.OrderItem;
import com.cydelix.yml.common.models.RefundItem;

class RefundClickListener implements View.OnClickListener{
	
	final RefundAdapter adapter;
	final OrderItem item;

	RefundClickListener(RefundAdapter adapter, OrderItem orderItem){
		this.adapter = adapter;
		this.item = orderItem;
	}
	
	@Override
	public void onClick(View view) {
		
		RefundItem refundItem = new RefundItem();
		refundItem.orderId = item.id;
		refundItem.money = item.money;
		refundItem.status = item.status;
		
		// The status chooses the screen: 3 opens the not-serviced refund screen and 6 opens the
		// service-complete one.
		if (item.status == 3){
			ActivityNavigator.openRefundNotService(adapter.activity, refundItem);
		} else if (item.status == 6) {
			ActivityNavigator.openRefundServiceComplete(adapter.activity, refundItem);
		}
		
		// finish runs for every status, so for a status other than 3 or 6 the screen closes
		// without opening another.
		adapter.activity.finish();
		
	}
	
}
