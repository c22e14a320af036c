/*
 * Serves both the forgot-password and the edit-password screen, chosen by the pwd_mode extra.
 * Forgot mode uses a phone keypad and shows the captcha row; edit mode uses a text keyboard. Each
 * mode gets its own title. The get-code link validates the phone, disables itself, starts a
 * 60-second countdown and requests an SMS code for the find_pwd task. Submit in either mode
 * validates phone, code and new password, then posts them with taskId to user.findPwd.
 */
package com.cydelix.yml.user.info;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cydelix.library.utils.CountDownTimerHelper;
import com.cydelix.library.view.CustomInputBar;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class EditPwdActivity extends BaseActivity implements View.OnClickListener {

	private CustomTitleBar titleBar;
	private View captchaLayout;
	private CustomInputBar phoneInput, codeInput, passwordInput;
	private Button submitButton;

	TextView getCodeText;
	/**
	 * Read once in initViews from the pwd_mode extra and compared again in onClick to route
	 * submit.
	 */
	private String mode;

	/**
	 * Sent as task_id on every submit, whatever its value.
	 */
	String taskId;
	CountDownTimerHelper countDownTimer;

	@Override
	public int getLayoutId() {
		return R.layout.activity_edit_pwd;
	}

	@Override
	public void initViews() {
		captchaLayout = findViewById(R.id.layout_captcha);

		titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
		getCodeText = (TextView) findViewById(R.id.tv_get_code);
		phoneInput = (CustomInputBar) findViewById(R.id.input_phone);
		codeInput = (CustomInputBar) findViewById(R.id.input_code);
		passwordInput = (CustomInputBar) findViewById(R.id.input_password);
		submitButton = (Button) findViewById(R.id.btn_submit);

		getCodeText.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		Intent intent = getIntent();
		mode = intent.getStringExtra("pwd_mode");

		// Stays null for any mode other than the two known ones, and setupTitleBar then leaves the
		// layout's title as it is.
		String title = null;
		if (mode.equals("user_forget_pwd")) {
			title = "找回密码";
			phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
			phoneInput.setInputHint("请输入手机号");
			captchaLayout.setVisibility(View.VISIBLE);
		} else if (mode.equals("user_edit_pwd")) {
			title = "修改密码";
			phoneInput.setInputType(InputType.TYPE_CLASS_TEXT);
			phoneInput.setInputHint("请输入手机号");
		}
		setupTitleBar(title);
	}

	@Override
	public void initData() {

	}

	private void setupTitleBar(String title) {
		if (!TextUtils.isEmpty(title)) {
			titleBar.setTitle(title);
		}
		// With no mode, the back button becomes a close label without an icon, and a right-hand
		// login action is shown.
		if (TextUtils.isEmpty(mode)) {
			titleBar.setBackButtonText("关闭");
			titleBar.setLeftBtnDrawable(null);
			titleBar.setClickRightText("登录");
			titleBar.setClickRightVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_get_code:
			String phone = phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toaster.toast("请输入手机号码");
			} else if (phone.length() != 11) {
				Toaster.toast("手机号码格式有误");
			} else {
				requestSmsCode();
			}
			break;
		case R.id.btn_submit:
			// Both known modes take the same submit path; any other mode value does nothing.
			if (mode.equals("user_forget_pwd")) {
				submitChange();
			} else if (mode.equals("user_edit_pwd")) {
				submitChange();
			}
			break;
		}
	}

	private void submitChange() {
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		// Validation order is an 11-character phone, then a 6-character code, then a non-empty
		// password. The first failure shows a toast and, for phone and code, moves focus to that
		// field. No request is sent until all three pass.
		if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			Toaster.toast("手机号码格式有误");
			phoneInput.requestFocus();
		} else if (TextUtils.isEmpty(code) || code.length() != 6) {
			Toaster.toast("验证码格式有误");
			codeInput.requestFocus();
		} else if (TextUtils.isEmpty(password)) {
			Toaster.toast("请输入新密码");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", phone);
			params.put("task_id", taskId);
			params.put("code", code);
			params.put("password", password);

			ApiClient.getInstance().request(
					"/client/?method=user.findPwd", params,
					new ChangePasswordCallback(this));
		}

	}

	private void requestSmsCode() {
		String phone = phoneInput.getText().toString().trim();

		// The link is disabled and any previous timer cancelled before a fresh 60000 ms countdown
		// with 1000 ms ticks starts, so only one countdown drives the link.
		getCodeText.setEnabled(false);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CountDownTimerHelper(60000L, 1000L,
				new PasswordCountdownListener(this));
		countDownTimer.start();

		showWaitDialog("获取验证码");
		Map<String, String> params = new HashMap<String, String>();
		// The find_pwd task name is used in both modes.
		params.put("task", "find_pwd");
		params.put("phone", phone);

		ApiClient.getInstance().request(
				"/client/?method=user.sendSmsCode", params,
				new EditPwdSendCodeCallback(this));
	}

	@Override
	protected void onDestroy() {
		// Cancelled and cleared before super.onDestroy so the countdown stops together with the
		// screen.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		super.onDestroy();
	}
}
