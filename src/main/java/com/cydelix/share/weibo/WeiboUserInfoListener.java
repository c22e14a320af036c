/*
 * Turns a Weibo user-info response into a map of nickname, sex, headimgurl and unionid for the
 * owner's callback. Exceptions forward their message.
 */
package com.cydelix.share.weibo;

import android.text.TextUtils;

import com.cydelix.share.weibo.userinfo.WeiboUserInfo;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

class WeiboUserInfoListener implements RequestListener {

	final WeiboLoginHandler owner;

	WeiboUserInfoListener(WeiboLoginHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String response) {
		// An empty response, or a null result from parse, ends the call with no callback, so the
		// caller hears nothing in those cases.
		if (!TextUtils.isEmpty(response)) {
			WeiboUserInfo userInfo = WeiboUserInfo.parse(response);
			if (userInfo != null) {
				Map<String, Object> values = new HashMap<>();
				values.put("nickname", userInfo.nickname);
				values.put("sex", userInfo.sex);
				values.put("headimgurl", userInfo.headimgurl);
				values.put("unionid", userInfo.unionid);

				if (owner.callback != null) {
					owner.callback.onComplete(values);
				}
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		if (owner.callback != null) {
			owner.callback.onError(e.getMessage());
		}
	}
}
