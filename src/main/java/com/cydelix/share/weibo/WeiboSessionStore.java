/*
 * Keeps the Weibo session in the com_weibo_sdk_android preferences file. saveToken writes uid,
 * access token and expiry, and clearToken removes every key in that file. A null context or token
 * makes them return without writing.
 */
package com.cydelix.share.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.b;

/**
 * 微博 Token 保存
 *
 */
public class WeiboSessionStore {

	public static void saveToken(Context ctx, b token) {
		if (ctx == null || token == null) {
			return;
		}

		SharedPreferences pref = ctx.getSharedPreferences("com_weibo_sdk_android",
			Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();

		editor.putString("uid", token.b());
		editor.putString("access_token", token.c());
		editor.putLong("expires_in", token.d());
		// apply changes the in-memory values at once and writes them to disk in the background.
		editor.apply();
	}

	public static void clearToken(Context ctx) {
		if (ctx == null) {
			return;
		}
		SharedPreferences pref = ctx.getSharedPreferences("com_weibo_sdk_android",
			Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.apply();
	}
}
