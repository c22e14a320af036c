/*
 * Finishes a Weibo web-page share once the image has loaded. It hides the wait dialog, gives the
 * webpage object the owner's thumbnail bytes, puts the decoded bitmap into a new ImageObject, and
 * has the owner send the message. On failure it shows an error toast and hides the dialog.
 */
package com.cydelix.share.weibo;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.utils.BitmapUtil;
import com.cydelix.utils.ImageLoadCallback;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.io.InputStream;

class WeiboWebpageCallback implements ImageLoadCallback {

	final WeiboShareManager owner;
	final WebpageObject webpage;
	final Context context;
	final WeiboMultiMessage request;

	WeiboWebpageCallback(WeiboShareManager owner, WebpageObject webpage, Context context, WeiboMultiMessage request) {
		this.owner = owner;
		this.webpage = webpage;
		this.context = context;
		this.request = request;
	}

	@Override
	public void onLoad(InputStream inputStream) {
		// The dialog is hidden before decoding, so it closes even if a later step throws.
		DialogHelper.hideWaitDialog();

		Bitmap bitmap = BitmapUtil.decodeBitmap(BitmapUtil.streamToBytes(inputStream));
		webpage.a(owner.createThumbnailBytes(this.context));
		// One request carries both the webpage and the image object, so sendWebpage gets a single
		// message with both parts.
		request.mediaObject = webpage;
		ImageObject imageObject = new ImageObject();
		imageObject.b(bitmap);
		request.imageObject = imageObject;

		owner.sendWebpage(request);
	}

	@Override
	public void onFail() {
		Toast.makeText(this.context, "分享失败...", Toast.LENGTH_SHORT).show();
		DialogHelper.hideWaitDialog();
	}
}
