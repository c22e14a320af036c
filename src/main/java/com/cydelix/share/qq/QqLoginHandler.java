package com.cydelix.share.qq;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cydelix.share.ShareConfiguration;
import com.cydelix.share.ShareManager;
import com.cydelix.share.model.LoginStarter;
import com.cydelix.share.model.ShareCallback;
import com.tencent.tauth.Tencent;

/**
 * qq 登录
 *
 */
public class QqLoginHandler implements LoginStarter {

	private Context context;
	private Tencent tencent;
	private String appId;


	public QqLoginHandler(Context context) {
		this.context = context;
		final ShareConfiguration  config = ShareManager.getInstance().getConfig();
		appId = config.getQqAppId();
		// Without a QQ app id tencent stays null and startLogin does nothing.
		if (!TextUtils.isEmpty(appId)) {
			tencent = Tencent.createInstance(appId, this.context.getApplicationContext());
		}
	}

	@Override
	public void startLogin(ShareCallback callback) {
		if (tencent != null) {
			// A valid session is logged out first, so the login runs and reaches the callback
			// each time. context must be an Activity for the cast.
			if (!tencent.isSessionValid()) { // 授权
				tencent.login((Activity) context, "all", new QqAuthListener(callback));
			} else {
				tencent.logout(context);	// 注销帐号
				tencent.login((Activity) context, "all", new QqAuthListener(callback));
			}
		}
	}
}
