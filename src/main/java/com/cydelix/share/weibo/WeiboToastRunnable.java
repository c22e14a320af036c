/*
 * Shows a short toast, using the stored context, that asks the user to install the Weibo client.
 */
package com.cydelix.share.weibo;

import android.content.Context;
import android.widget.Toast;

class WeiboToastRunnable implements Runnable {

	final WeiboShareManager owner;
	final Context context;

	WeiboToastRunnable(WeiboShareManager owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(this.context, "请安装微博客户端", Toast.LENGTH_SHORT).show();
	}
}
