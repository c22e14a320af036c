/*
 * Snapshot of the platform keys collected by ShareConfigBuilder. The package-private constructor
 * copies every builder field once, so later builder calls don't change it.
 */
package com.cydelix.share;

import android.content.Context;

/**
 * 配置
 *
 */
public class ShareConfiguration {

	private Context context;

	private String qqAppId;
	private String qqAppKey;

	private String weiboAppKey;
	private String weiboSecret;
	private String weiboScope;

	private String wechatAppId;
	private String wechatSecret;

	ShareConfiguration(ShareConfigBuilder builder) {
		this.context = builder.context;

		this.qqAppId = builder.qqAppId;
		this.qqAppKey = builder.qqAppKey;

		this.weiboAppKey = builder.weiboAppKey;
		this.weiboSecret = builder.weiboSecret;
		this.weiboScope = builder.weiboScope;

		this.wechatAppId = builder.wechatAppId;
		this.wechatSecret = builder.wechatSecret;
	}

	/**
	 * Only three values are exposed: the Weibo key and the WeChat and QQ app ids. Secrets and
	 * scope have no getter.
	 */
	public String getWeiboAppKey() {
		return weiboAppKey;
	}

	public String getWechatAppId() {
		return wechatAppId;
	}

	public String getQqAppId() {
		return qqAppId;
	}
}
