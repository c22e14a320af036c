/*
 * Click handler shared by the three action buttons of one order row. It first stores the row's
 * position on the adapter, so getPosition reports the acted-on row, and then passes the tapped
 * view to handleAction.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.yml.common.models.OrderItem;

class OrderButtonListener implements View.OnClickListener{
	
	final OrderAdapter adapter;
	final int position;
	final OrderItem item;

	OrderButtonListener(OrderAdapter adapter, int position, OrderItem orderItem) {
		this.adapter = adapter;
		this.position = position;
		this.item = orderItem;
	}

	@Override
	public void onClick(View view) {

		// This is set before handleAction runs, so anything that handleAction opens already sees
		// the right position.
		adapter.position = position;
		
		adapter.handleAction(view, item);
	}

}
