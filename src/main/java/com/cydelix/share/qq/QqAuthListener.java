/*
 * Turns a QQ login result into a map for a ShareCallback. On success it reads openid and
 * access_token from the JSON response and passes both. Errors and cancels are forwarded too. With
 * the no-argument constructor, every event is dropped.
 */
package com.cydelix.share.qq;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.cydelix.share.model.ShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 授权
 *
 */
public class QqAuthListener implements IUiListener {

	private ShareCallback callback;

	public QqAuthListener() {}

	public QqAuthListener(ShareCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(Object o) {
		// The cast expects the SDK to deliver a JSONObject. If either key is missing, getString
		// throws, the trace is printed and the callback is never called.
		JSONObject jsonObject = (JSONObject) o;
		try {
			String openId = jsonObject.getString("openid");
			String accessToken = jsonObject.getString("access_token");
			Map<String, Object> values = new HashMap<>();
			values.put("openid", openId);
			values.put("access_token", accessToken);

			if (callback != null) {
				callback.onComplete(values);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(UiError tencentUIError) {
		if (callback != null) {
			callback.onError(tencentUIError.b);
		}
	}

	@Override
	public void onCancel() {
		if (callback != null) {
			callback.onCancel();
		}
	}
}
