/*
 * Starts a WeChat payment. The constructor creates an SDK API object and registers the app id. pay
 * copies the caller's signed order fields into one reused PayReq, and sendPay registers again and
 * sends it.
 */
package com.cydelix.pay.wx;

import android.app.Activity;

import com.cydelix.third.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 *
 */
public class WeChatPay {
	private Activity activity;

	/**
	 * Reused across pay calls. Each call overwrites all seven fields, so no value from an earlier
	 * order stays in the request.
	 */
	PayReq payReq;

	final IWXAPI api;

	public WeChatPay(Activity activity) {
		this.activity = activity;
		payReq = new PayReq();
		api = WXAPIFactory.createWXAPI(activity, null);
		api.registerApp(activity.getResources().getString(R.string.appid_wechat));
	}

	/**
	 * 是否安装了微信
	 */
	public boolean isInstalled() {
		return api.isWXAppInstalled();
	}

	/**
	 * 调用微信支付
	 *
	 * @param payInfo 支付参数
	 */
	public void pay(WeChatPayRequest payInfo) {

		payReq.appId = payInfo.appId;
		payReq.partnerId = payInfo.partnerId;
		payReq.prepayId = payInfo.prepayId;
		payReq.packageValue = payInfo.packageValue;
		payReq.nonceStr = payInfo.nonceStr;
		payReq.timeStamp = payInfo.timeStamp;
		payReq.sign = payInfo.sign;

		sendPay();
	}

	/**
	 * 注册并发送
	 *
	 */
	private void sendPay() {
		// 将该app注册到微信
		api.registerApp(activity.getResources().getString(R.string.appid_wechat));
		// Fields go out exactly as given: nothing here checks, fills in or signs them.
		api.sendReq(payReq);
	}
}
