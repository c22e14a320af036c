/*
 * Sends the Qzone-flagged bundle to the static Tencent instance with the helper's listener. The
 * call is skipped when no instance exists, and the cast requires an Activity context.
 */
package com.cydelix.share.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

class QzoneShareRunnable implements Runnable {

	final QqShareHelper owner;
	final Context context;
	final Bundle bundle;

	QzoneShareRunnable(QqShareHelper owner, Context context, Bundle bundle) {
		this.owner = owner;
		this.context = context;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		if (QqShareHelper.tencent != null) {
			QqShareHelper.tencent.shareToQQ((Activity) context, bundle, owner.listener);
		}
	}
}
