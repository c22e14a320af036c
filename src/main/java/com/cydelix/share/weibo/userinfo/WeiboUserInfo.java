package com.cydelix.share.weibo.userinfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户信息, read from the open API's user reply under the same keys as the WeChat user info.
 */
public class WeiboUserInfo {

	// screen_name
	public String nickname;

	// gender: m / f / n
	public String sex;

	// avatar_large
	public String headimgurl;

	// idstr
	public String unionid;

	/**
	 * Returns null when the reply is not a JSON object.
	 */
	public static WeiboUserInfo parse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			WeiboUserInfo userInfo = new WeiboUserInfo();
			userInfo.nickname = object.optString("screen_name");
			userInfo.sex = object.optString("gender");
			userInfo.headimgurl = object.optString("avatar_large");
			userInfo.unionid = object.optString("idstr");
			return userInfo;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
