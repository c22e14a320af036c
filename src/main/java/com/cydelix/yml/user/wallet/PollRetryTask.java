/*
 * Runnable that RechargeQueryCallback posts with a delay to run the recharge screen's payment
 * check again.
 */
package com.cydelix.yml.user.wallet;

class PollRetryTask implements Runnable {
	final RechargeQueryCallback queryCallback;

	PollRetryTask(RechargeQueryCallback rechargeQueryCallback) {
		queryCallback = rechargeQueryCallback;
	}

	@Override
	public void run() {
		queryCallback.activity.checkPayResult();
	}

}
