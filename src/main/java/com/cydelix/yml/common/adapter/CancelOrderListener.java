/*
 * Runs when a button of the cancel confirmation dialog from OrderAdapter.handleAction is clicked.
 * It shows a wait dialog over the adapter's activity, then sends the cancel request for the bound
 * order's id, and CancelOrderCallback receives the result.
 */
package com.cydelix.yml.common.adapter;

import android.content.DialogInterface;

import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.api.OrderApi;
import com.cydelix.yml.common.models.OrderItem;

class CancelOrderListener implements DialogInterface.OnClickListener{

	final OrderAdapter adapter;
	final OrderItem item;
	
	CancelOrderListener(OrderAdapter adapter, OrderItem orderItem){
		this.adapter = adapter;
		this.item = orderItem;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		DialogHelper.showWaitDialog(adapter.activity);
	
		OrderApi.cancelOrder(item.id, new CancelOrderCallback(this));
	}
	
    
}
