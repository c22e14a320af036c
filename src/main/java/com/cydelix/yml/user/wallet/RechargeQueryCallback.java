/*
 * Handles the reply to the payment status query. While is_pay is not 1 and payStatus is below 3,
 * it raises the counter and posts a PollRetryTask. Otherwise it resets the counter, logs an
 * analytics event chosen by fromSource, toasts, opens the success screen and finishes
 * RechargeActivity.
 */
package com.cydelix.yml.user.wallet;

import android.os.Handler;

import com.cydelix.library.net.RequestCallback;
import com.cydelix.library.view.Toaster;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import com.cydelix.yml.common.model.ActivityNavigator;

class RechargeQueryCallback implements RequestCallback {
	final RechargeActivity activity;

	RechargeQueryCallback(RechargeActivity rechargeActivity) {
		activity = rechargeActivity;
	}

	@Override
	public void onFailed(String message) {
		Toaster.toast(message);
	}

	@Override
	public void onSuccess(Object response) throws JSONException {
		if (response instanceof JSONObject) {
			// 未支付时每3秒重新查询，最多3次
			if (1 != ((JSONObject) response).getInt("is_pay") && activity.payStatus < 3) {
				activity.payStatus++;
				// new Handler() binds to the calling thread's Looper, so the retry runs on the
				// thread that delivered this reply.
				new Handler().postDelayed(new PollRetryTask(this), 3000L);
				return;
			}
			activity.payStatus = 0;
		}
		// A non-JSON response skips the status check and goes straight to this path.
		if (activity.fromSource == 1) {
			MobclickAgent.onEvent(activity, "goodsTopupSuccess");
		} else {
			MobclickAgent.onEvent(activity, "topupSucess");
		}
		Toaster.toast("充值成功");
		ActivityNavigator.openRechargeSuccess(activity);
		activity.finish();
	}
}
