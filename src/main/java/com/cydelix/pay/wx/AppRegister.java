/*
 * Registers the app with the WeChat SDK on each broadcast this receiver gets, using the WeChat app
 * id from string resources.
 */
package com.cydelix.pay.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydelix.third.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 注册应用的广播接收器
 */
public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// A new API object is made per broadcast, and nothing is kept between calls.
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        api.registerApp(context.getResources().getString(R.string.appid_wechat));
	}
}
