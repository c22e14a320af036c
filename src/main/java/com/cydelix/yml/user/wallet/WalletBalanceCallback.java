/*
 * Shows the balance field of a JSON reply in WalletActivity's balanceText, read through
 * BaseActivity.getStringOrEmpty. Non-JSON replies are ignored, and failures only toast the
 * message.
 */
package com.cydelix.yml.user.wallet;

import com.cydelix.library.net.RequestCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

class WalletBalanceCallback implements RequestCallback {
	final WalletActivity activity;

	WalletBalanceCallback(WalletActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onFailed(String message) {
		Toaster.toast(message);
	}

	@Override
	public void onSuccess(Object response) throws JSONException {
		if (response instanceof JSONObject) {
			String balance = BaseActivity.getStringOrEmpty((JSONObject) response, "balance");
			activity.balanceText.setText(balance);
		}
	}
}
