/*
 * Lets the user change the bound phone number. While step is 1, submit verifies the login password
 * typed into the phone field; with any other step value it sends the new phone and SMS code to
 * user.editPhone. The get-code button checks the number's length, disables itself and starts a
 * 60-second countdown before asking the server for a code for the edit_phone task. Server replies
 * go to callback objects that receive this activity. The countdown is cancelled in onDestroy.
 */
package com.cydelix.yml.user.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.cydelix.library.utils.CountDownTimerHelper;
import com.cydelix.library.view.CustomInputBar;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.app.AppConfig;
import com.cydelix.yml.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class EditPhoneActivity extends BaseActivity {

	CustomTitleBar titleBar;
	CustomInputBar phoneInput;
	View codeContainer;
	private CustomInputBar codeInput;
	Button getCodeButton;
	Button submitButton;

	/**
	 * Each is added to the edit request only when non-empty, so null or blank values are left out
	 * of the parameters.
	 */
	String taskId, taskPwdId;
	// 1: the login password has to be verified before the new phone is submitted
	int step;
	/**
	 * Kept so that a second code request, and onDestroy, can cancel the running countdown before
	 * it is replaced or the screen closes.
	 */
	CountDownTimerHelper countDownTimer;

	@Override
	public int getLayoutId() {
		return R.layout.activity_edit_phone;
	}

	@Override
	public void initViews() {
		titleBar = (CustomTitleBar) findViewById(R.id.titlebar_edit_phone);
		titleBar.setTitle("验证登录密码");

		submitButton = (Button) findViewById(R.id.btn_edit_phone_submit);

		phoneInput = (CustomInputBar) findViewById(R.id.input_edit_phone);
		codeContainer = findViewById(R.id.group_code);
		codeInput = (CustomInputBar) findViewById(R.id.input_edit_phone_code);
		getCodeButton = (Button) findViewById(R.id.btn_get_code);

		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Each newly created screen starts at the password check, and onClick routes submit by
		// this value.
		step = 1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_edit_phone_submit:
			if (step == 1) {
				checkPassword();
			} else {
				submitEditPhone();
			}
			break;
		case R.id.btn_get_code:
			String phone = phoneInput.getText().toString().trim();
			// Only the trimmed length is checked, so 10 characters is rejected and exactly 11 is
			// accepted.
			if (TextUtils.isEmpty(phone) || phone.length() != 11) {
				Toaster.toast("手机号码格式有误");
			} else {
				requestSmsCode();
			}
			break;
		}
	}

	private void requestSmsCode() {
		String phone = phoneInput.getText().toString().trim();

		// The button is disabled and any earlier timer cancelled before a new 60000 ms countdown
		// with 1000 ms ticks starts, so only one countdown drives the button at a time.
		getCodeButton.setEnabled(false);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CountDownTimerHelper(60000L, 1000L,
				new EditPhoneCountdownListener(this));
		countDownTimer.start();

		showWaitDialog("获取验证码");
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("task", "edit_phone");

		ApiClient.getInstance().request(
				"/client/?method=user.sendSmsCode", params,
				new SendCodeCallback(this));
	}

	// In the first step the phone input holds the login password
	private void checkPassword() {
		// Checks run in order: network, then empty, then fewer than 6 characters. Each failing
		// check marks the field and returns without a request, so a 5-character password stops at
		// the length check.
		String pwd = phoneInput.getText().trim();
		if (!isNetworkAvailable())
			return;
		if (TextUtils.isEmpty(pwd)) {
			phoneInput.setError("请输入密码");
			phoneInput.requestFocus();
			return;
		}

		if (pwd.length() < 6) {
			phoneInput.setError("密码至少由6个字符组成");
			phoneInput.requestFocus();
			return;
		}

		showWaitDialog("验证中...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("password", pwd);
		String url = AppConfig.buildUrl("/client/?method=user.checkPwd");
		ApiClient.getInstance().request(url, params,
				new VerifyCodeCallback(this));
	}

	private void submitEditPhone() {
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString();

		// The phone must be non-empty and exactly 11 characters after trimming, and the untrimmed
		// code exactly 6 characters. The first failing check shows a toast and returns before any
		// wait dialog appears.
		if (TextUtils.isEmpty(phone)) {
			Toaster.toast("手机号码不能为空");
			return;
		} else if (phone.length() != 11) {
			Toaster.toast("手机号码格式有误，请重新输入");
			return;
		}

		if (TextUtils.isEmpty(code)) {
			Toaster.toast("验证码不能为空");
			return;
		} else if (code.length() != 6) {
			Toaster.toast("验证码格式有误，请重新输入");
			return;
		}

		showWaitDialog("验证中...");
		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(taskId)) {
			params.put("task_id", taskId);
		}
		if (!TextUtils.isEmpty(taskPwdId)) {
			params.put("task_pwd_id", taskPwdId);
		}
		params.put("phone", phone);
		params.put("code", code);

		String url = AppConfig.buildUrl("/client/?method=user.editPhone");
		// The submitted phone is handed to the callback together with the activity.
		ApiClient.getInstance().request(url, params,
				new ChangePhoneCallback(this, phone));
	}

	@Override
	protected void onDestroy() {
		// Cancelled here so the countdown stops together with the screen.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

}
