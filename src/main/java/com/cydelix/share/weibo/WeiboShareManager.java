package com.cydelix.share.weibo;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.share.ShareManager;
import com.cydelix.share.model.ShareContent;
import com.cydelix.third.R;
import com.cydelix.utils.BitmapUtil;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * Sends web page shares to the Weibo client. isInstalled must run first, because api is set only
 * there.
 */
public class WeiboShareManager {

	private Context context;

	private IWeiboShareAPI api;

	private static volatile WeiboShareManager instance;

	public static WeiboShareManager getInstance() {
		// 单例同步锁
		if (instance == null) {
			synchronized (ShareManager.class) {
				if (instance == null) {
					instance = new WeiboShareManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns false and shows a toast when the Weibo client is not installed; otherwise registers
	 * the app key with it.
	 */
	public boolean isInstalled(Context context) {
		this.context = context;
		api = WeiboShareSDK.createWeiboAPI(context, ShareManager.getInstance().getConfig().getWeiboAppKey());
		if (!api.isWeiboAppInstalled()) {
			new Handler(Looper.getMainLooper()).post(new WeiboToastRunnable(this, context));
			return false;
		}
		return api.registerApp();
	}

	/**
	 * 分享网页: the page's image is loaded first, under a wait dialog, and WeiboWebpageCallback
	 * sends the message.
	 */
	public void share(Context context, ShareContent shareContent) {
		this.context = context;
		WebpageObject webpage = new WebpageObject();
		webpage.title = shareContent.getTitle();
		webpage.description = shareContent.getDescription();
		webpage.actionUrl = shareContent.getUrl();

		WeiboMultiMessage request = new WeiboMultiMessage();
		DialogHelper.showWaitDialog(context);
		BitmapUtil.loadImage(shareContent.getImageUrl(), new WeiboWebpageCallback(this, webpage, context, request));
	}

	/**
	 * The app icon as PNG bytes, for the web page thumbnail.
	 */
	byte[] createThumbnailBytes(Context context) {
		return BitmapUtil.bitmapToBytes(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher), true);
	}

	void sendWebpage(WeiboMultiMessage message) {
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		api.sendRequest((Activity) context, request);
	}
}
