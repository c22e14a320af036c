/*
 * Reports the result of the delete-order request that DeleteOrderListener starts: a failure shows
 * the returned message as a toast, and a success shows a toast and posts a DELETE event on the
 * event bus.
 */
package com.cydelix.yml.common.adapter;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.order.OrderActivity.OrderFounction;

class DeleteOrderCallback implements ResponseCallback{

	final DeleteOrderListener listener;
	
	DeleteOrderCallback(DeleteOrderListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onFailed(String message) {
		Toaster.toast(message);
	}

	@Override
	public void onSuccess(Object obj) {
		Toaster.toast("");
		// Uses the same source and code 1282 as the cancel result; subscribers tell the two apart
		// by the DELETE payload.
		EventBus.getInstance().post(new Event("order_eventsource", 1282, OrderFounction.DELETE));
	}

}
