/*
 * Payment result listener passed to PayManager.pay; whatever result string arrives, it asks the
 * recharge screen to check the payment status.
 */
package com.cydelix.yml.user.wallet;

import com.cydelix.pay.listener.PayResultListener;

class PayResultCallback implements PayResultListener {
	final RechargeOrderCallback orderCallback;

	PayResultCallback(RechargeOrderCallback orderCallback) {
		this.orderCallback = orderCallback;
	}

	@Override
	public void onResult(String result) {
		orderCallback.activity.checkPayResult();
	}

}
