/*
 * Reports Weibo authorization results to the owning WeiboLoginHandler's callback. When the token
 * check passes, the token is saved through WeiboSessionStore and its uid and access_token are sent
 * as a map. A null token, or one that fails the check, gives no callback at all. Exception
 * messages and cancels are forwarded.
 */
package com.cydelix.share.weibo;

import android.os.Bundle;

import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.a.c;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.HashMap;
import java.util.Map;

class WeiboAuthListener implements c {

	final WeiboLoginHandler owner;

	WeiboAuthListener(WeiboLoginHandler owner) {
		this.owner = owner;
	}

	@Override
	public void a(Bundle values) {
		// 从 Bundle 中解析 Token
		b accessToken = b.a(values);
		if (accessToken != null && accessToken.a()) {    // 有效的 Token
			// 保存 Token 到 SharedPreferences
			WeiboSessionStore.saveToken(owner.context, accessToken);

			String uid = accessToken.b();
			String token = accessToken.c();

			Map<String, Object> values1 = new HashMap<>();
			values1.put("uid", uid);
			values1.put("access_token", token);

			// callback is read from the owner when the event arrives, so it is the one set by the
			// latest startLogin.
			if (owner.callback != null) {
				owner.callback.onComplete(values1);
			}
		}
	}

	@Override
	public void a(WeiboException e) {
		if (owner.callback != null) {
			owner.callback.onError(e.getMessage());
		}
	}

	@Override
	public void a() {
		if (owner.callback != null) {
			owner.callback.onCancel();
		}
	}
}
