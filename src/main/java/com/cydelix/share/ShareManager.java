/*
 * Lazily created singleton that holds the share configuration and routes each share to a platform
 * helper. init builds the configuration once from string resources. getConfig throws until that
 * happens, so init must run before any QQ share or any login handler reads the config. shareToQq
 * reinitialises the QQ helper on every call, WeChat shares run only after registration succeeds,
 * and Weibo shares run only when the client is installed.
 */
package com.cydelix.share;

import android.content.Context;

import com.cydelix.share.model.ShareContent;
import com.cydelix.share.qq.QqShareHelper;
import com.cydelix.share.weibo.WeiboShareManager;
import com.cydelix.share.wechat.WechatShareManager;
import com.cydelix.third.R;

/**
 * 分享SDK入口类，包括配置初始化和各平台的分享方法
 *
 */
public class ShareManager {

	/**
	 * volatile makes the double-checked locking in getInstance hand other threads a fully built
	 * instance.
	 */
	private static volatile ShareManager instance;

	private ShareConfiguration config;

	private String tag = ShareManager.class.getSimpleName();

	public static ShareManager getInstance() {
		// 单例同步锁
		if (instance == null) {
			synchronized (ShareManager.class) {
				if (instance == null) {
					instance = new ShareManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 调用此方法进行初始化配置
	 *
	 * @param context
	 */
	public void init(Context context) {
		// Only the first call builds the config; later calls with another context are ignored, so
		// that first context's resources fix all keys. QQ gets an empty app key.
		if (config == null) {
			config = new ShareConfigBuilder(context)
				.setQq(context.getResources().getString(R.string.appid_qq), "")
				.setWechat(context.getResources().getString(R.string.appid_wechat), context.getResources().getString(R.string.appsecret_wechat))
				.setWeibo(context.getResources().getString(R.string.appkey_weibo), context.getResources().getString(R.string.appsecret_weibo))
				.build();
		}
	}

	public ShareConfiguration getConfig() {
		if (config == null) {
			throw new IllegalArgumentException("DemoShareConfiguration 没有初始化");
		}
		return config;
	}

	/**
	 * 分享到qq
	 *
	 * @param context
	 * @param realContent
	 * @param isQzone
	 */
	public void shareToQq(Context context, ShareContent realContent, boolean isQzone) {
		QqShareHelper helper = QqShareHelper.getInstance();
		// init runs before every share, so the helper's stored context and Tencent instance always
		// come from the latest caller.
		helper.init(context);
		helper.share(context, realContent, isQzone);
	}

	/**
	 * 分享到微信
	 *
	 * @param context
	 * @param shareContent
	 * @param target
	 */
	public void shareToWechat(Context context, ShareContent shareContent, int target) {
		WechatShareManager wechatManager = WechatShareManager.getInstance();
		// A false result from register skips the share with no callback or message here.
		if (wechatManager.register(context)) {
			wechatManager.share(shareContent, target);
		}
	}

	/**
	 * 分享到微博
	 *
	 * @param context
	 * @param shareContent
	 */
	public void shareToWeibo(Context context, ShareContent shareContent) {
		WeiboShareManager weiboShare = WeiboShareManager.getInstance();
		// When isInstalled returns false the share is skipped; isInstalled itself toasts that the
		// Weibo client is missing.
		if (weiboShare.isInstalled(context)) {
			weiboShare.share(context, shareContent);
		}
	}
}
