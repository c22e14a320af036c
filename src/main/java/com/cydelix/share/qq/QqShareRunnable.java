/*
 * Runs one QQ share with the captured context and bundle through the helper's static Tencent
 * instance. It does nothing if init never set that instance. The context must be an Activity.
 */
package com.cydelix.share.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

class QqShareRunnable implements Runnable {

	final QqShareHelper owner;
	final Context context;
	final Bundle bundle;

	QqShareRunnable(QqShareHelper owner, Context context, Bundle bundle) {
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
