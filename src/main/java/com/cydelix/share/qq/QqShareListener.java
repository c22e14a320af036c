/*
 * Maps each QQ share outcome (complete, error or cancel) to a result code and has the helper
 * broadcast it. Response and error details are not passed on.
 */
package com.cydelix.share.qq;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {

	final QqShareHelper owner;

	QqShareListener(QqShareHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(Object response) {
		owner.sendResultBroadcast("intent_action_share_errcode_ok");
	}

	@Override
	public void onError(UiError error) {
		owner.sendResultBroadcast("intent_action_share_code_fail");
	}

	@Override
	public void onCancel() {
		owner.sendResultBroadcast("intent_action_share_code_cancel");
	}
}
