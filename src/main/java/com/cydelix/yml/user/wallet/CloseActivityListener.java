/*
 * Click listener that ends the RechargeSuccessActivity it was given by calling finish on any
 * click.
 */
package com.cydelix.yml.user.wallet;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
	final RechargeSuccessActivity activity;

	CloseActivityListener(RechargeSuccessActivity rechargeSuccess) {
		activity = rechargeSuccess;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
