/*
 * Builds the parameter Bundle for a QQ or Qzone share and hands it to a runnable that calls the
 * Tencent SDK. The result listener reports back as a broadcast. init must come before share: it
 * stores the context the broadcast is sent from and sets the static Tencent instance the runnables
 * read. The singleton is reused, so each init replaces both.
 */
package com.cydelix.share.qq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydelix.utils.ImageFileUtil;
import com.cydelix.share.ShareManager;
import com.cydelix.share.model.ShareContent;
import com.cydelix.third.R;
import com.tencent.open.utils.q;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ分享具体执行类
 *
 */
public class QqShareHelper {

	private Context context;

	private static volatile QqShareHelper instance;

	//分享类型
	private int shareType = 1;

	// executes the QQ share
	public static Tencent tencent;

	// QQ share result listener
	IUiListener listener = new QqShareListener(this);

	/**
	 * Double-checked creation; the second null check inside the lock keeps it to one instance even
	 * when two threads race.
	 */
	public static QqShareHelper getInstance() {
		// 单例同步锁
		if (instance == null) {
			synchronized (ShareManager.class) {
				if (instance == null) {
					instance = new QqShareHelper();
				}
			}
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		//分享到 QQ
		tencent = Tencent.createInstance(ShareManager.getInstance().getConfig().getQqAppId(), context);
	}

	public void share(Context context, ShareContent realContent, boolean qZone) {
		Bundle bundle = new Bundle();
		// 分享类型为 5 时不带标题、链接和摘要
		if (shareType != 5) {
			bundle.putString("title", realContent.getTitle());
			bundle.putString("targetUrl", realContent.getUrl());	// 链接
			bundle.putString("summary", realContent.getDescription());    // 摘要
		}

		// A resource id of 0 sends the network image URL. Any other id saves the launcher icon to
		// a file and sends that file's path, whatever id was given.
		if (realContent.getImageResId() == 0) {
			bundle.putString("imageUrl", realContent.getImageUrl());    // 网络图片

		} else {
			//设置本地图标
			int resId = R.drawable.ic_launcher;
			String appIcon = "app_icon";
			ImageFileUtil.saveDrawable(context, resId, appIcon);
			String iconUrl = ImageFileUtil.getFilePath(context, appIcon);
			bundle.putString("imageLocalUrl", iconUrl);    // 本地图片
		}

		bundle.putString("appName", context.getResources().getString(R.string.app_name));
		// shareType starts at 1 and nothing in this class changes it, so title, link and summary
		// are always added above.
		bundle.putInt("req_type", shareType);

		// indicates whether share is to qzone
		if (!qZone) {    // to qq
			postShare(context, bundle);
		} else {    //qzone
			// Only the Qzone branch adds cflag with the value 1.
			bundle.putInt("cflag", 1);
			postShareToZone(context, bundle);
		}
	}

	/**
	 * 分享到QQ
	 *
	 * @param context
	 * @param bundle
	 */
	private void postShare(Context context, Bundle bundle) {
		q.a().post(new QqShareRunnable(this, context, bundle));
	}

	/**
	 * 分享到QZONE
	 *
	 * @param context
	 * @param bundle
	 */
	private void postShareToZone(Context context, Bundle bundle) {
		q.a().post(new QzoneShareRunnable(this, context, bundle));
	}

	/**
	 * 发送广播
	 *
	 * @param shareCode
	 */
	void sendResultBroadcast(String shareCode) {
		Intent intent = new Intent();
		intent.setAction("intent_action_qq_share");
		intent.putExtra("intent_action_share_code", shareCode);
		// Receivers filter on the action intent_action_qq_share and read the outcome from the
		// extra intent_action_share_code.
		context.sendBroadcast(intent);
	}
}
