/*
 * Handles the server's reply to a recharge order: it stores order_id on RechargeActivity and then
 * starts payment through PayManager on the channel chosen by the checked box. For box two, the
 * reply's params string goes to pay, and the result listener then calls checkPayResult. For box
 * one, seven reply fields fill a WeChatPayRequest for payWithWeChat. A missing key makes getString
 * throw a JSONException out of onSuccess, and failures only show a toast.
 */
package com.cydelix.yml.user.wallet;

import com.cydelix.library.net.RequestCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.pay.PayManager;
import com.cydelix.pay.wx.WeChatPayRequest;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeOrderCallback implements RequestCallback {
	final RechargeActivity activity;

	RechargeOrderCallback(RechargeActivity rechargeActivity) {
		activity = rechargeActivity;
	}

	@Override
	public void onFailed(String message) {
		Toaster.toast(message);
	}

	@Override
	public void onSuccess(Object response) throws JSONException {
		if (response instanceof JSONObject) {
			JSONObject localOrder = ((JSONObject) response);
			activity.orderId = localOrder.getString("order_id");
			// Box 2 sits in the alipay row and box 1 in the WeChat row (RechargeActivity.onClick).
			if (activity.payTypeTwoBox.isChecked()) {
				String paramsValue = localOrder.getString("params");
				PayManager.getInstance().pay(activity, paramsValue, new PayResultCallback(this));
			} else if (activity.payTypeOneBox.isChecked()) {
				WeChatPayRequest info = new WeChatPayRequest();
				info.appId = localOrder.getString("appid");
				info.nonceStr = localOrder.getString("noncestr");
				info.packageValue = localOrder.getString("package");
				info.partnerId = localOrder.getString("partnerid");
				info.prepayId = localOrder.getString("prepayid");
				info.sign = localOrder.getString("sign");
				info.timeStamp = localOrder.getString("timestamp");
				PayManager.getInstance().payWithWeChat(activity, info);
			}
		}
	}
}
