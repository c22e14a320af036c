package com.cydelix.share;

import android.content.Context;

/**
 * 分享SDK配置
 *
 */
public class ShareConfigBuilder {

	public ShareConfigBuilder(Context context) {
		this.context = context;
	}

	Context context;

	String qqAppId;
	String qqAppKey;

	String weiboAppKey;
	String weiboSecret;
	String weiboScope;

	String wechatAppId;
	String wechatSecret;

	/**
	 * QQ 平台 appid 和 appkey
	 *
	 * @param appId     qq appid
	 * @param appSecret qq appkey
	 * @return ShareConfigBuilder
	 */
	public ShareConfigBuilder setQq(String appId, String appSecret) {
		this.qqAppId = appId;
		this.qqAppKey = appSecret;
		return this;
	}

	/**
	 * 微信平台 appid 和 appkey
	 *
	 * @param appId     appid
	 * @param appSecret appsecret
	 * @return ShareConfigBuilder
	 */
	public ShareConfigBuilder setWechat(String appId, String appSecret) {
		this.wechatAppId = appId;
		this.wechatSecret = appSecret;
		return this;
	}

	/**
	 * 微博平台 key
	 *
	 * @param appKey appkey
	 * @param scope  权限
	 * @return ShareConfigBuilder
	 */
	public ShareConfigBuilder setWeibo(String appKey, String appSecret, String... scope) {
		this.weiboAppKey = appKey;
		this.weiboSecret = appSecret;

		// A null or empty array falls back to the default scope list; otherwise only scope[0] is
		// kept, so pass every scope as one comma-separated string.
		if (scope == null || scope.length <= 0) {
			this.weiboScope = "email,direct_messages_read,direct_messages_write,"
				+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
				+ "follow_app_official_microblog," + "invitation_write";
		} else {
			this.weiboScope = scope[0];
		}
		return this;
	}

	/**
	 * Each call makes a new configuration from the current values; later setter calls do not
	 * change it.
	 */
	public ShareConfiguration build() {
		return new ShareConfiguration(this);
	}
}
