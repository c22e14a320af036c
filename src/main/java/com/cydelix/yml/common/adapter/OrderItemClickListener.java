/*
 * Handles a tap on a whole order row. In select mode it opens a diary publish screen for the order
 * and closes the current activity. Otherwise it records the row position on the adapter and opens
 * the order's detail screen.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.library.utils.StringUtils;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.OrderItem;
import com.cydelix.yml.common.models.PublishItem;

class OrderItemClickListener implements View.OnClickListener{

	final OrderAdapter adapter;
	final OrderItem item;
	final int position;
	
	OrderItemClickListener(OrderAdapter adapter, OrderItem orderItem, int position) {
		this.adapter = adapter;
		this.item = orderItem;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {

		if (adapter.selectMode) {
			// A status 6 order gets the same type 2 PublishItem that handleAction builds for
			// ADD_DIARY; the local named item shadows the field, so the order is read through
			// this.item.
			if (item.status == 6){
				PublishItem item = new PublishItem();
				item.type = 2;
				item.orderId = this.item.id;
				item.name = this.item.name;
				item.tag = this.item.tag;
				item.date = this.item.last_time;
				// An empty score becomes 0; any other text goes through Float.parseFloat.
				item.score = StringUtils.isEmpty(this.item.score) ? 0 : Float.parseFloat(this.item.score);
				ActivityNavigator.openPublishDiaryAfter(adapter.activity, item);
			} else {
				ActivityNavigator.openPublishDiaryBefore(adapter.activity, this.item);
			}
			// Both select-mode branches finish the hosting activity after the publish screen is
			// launched.
			adapter.activity.finish();
		} else {
			// Recorded before navigating so getPosition identifies the row whose detail was
			// opened.
			adapter.position = position;
			ActivityNavigator.openOrderDetail(adapter.activity, item.id);
		}
		
	}
		

}
