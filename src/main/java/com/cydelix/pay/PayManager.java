// pay(...) is a stand-in for the second pay service (no registry serves its SDK): it answers every pay "fail".
package com.cydelix.pay;

import android.app.Activity;
import android.widget.Toast;

import com.cydelix.pay.listener.PayResultListener;
import com.cydelix.pay.wx.WeChatPay;
import com.cydelix.pay.wx.WeChatPayRequest;

/**
 * 支付入口
 */
public class PayManager {

	/**
	 * Reported by pay when the order could not be handed to a pay client.
	 */
	private static final String RESULT_FAIL = "fail";

	private static volatile PayManager instance;

	public static PayManager getInstance() {
		if (instance == null) {
			synchronized (PayManager.class) {
				if (instance == null) {
					instance = new PayManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Pays a signed order string. This build bundles no client SDK for that channel, so the order
	 * is not paid and the listener hears RESULT_FAIL at once.
	 */
	public void pay(Activity activity, String orderInfo, PayResultListener listener) {
		listener.onResult(RESULT_FAIL);
	}

	/**
	 * 微信支付: sends the request to WeChat; the result comes back through the WeChat SDK's
	 * callback, not from here. Without WeChat installed nothing is sent.
	 */
	public void payWithWeChat(Activity activity, WeChatPayRequest request) {
		WeChatPay weChatPay = new WeChatPay(activity);
		if (weChatPay.isInstalled()) {
			weChatPay.pay(request);
		} else {
			Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
		}
	}
}
