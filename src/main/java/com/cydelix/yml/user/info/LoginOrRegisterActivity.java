/*
 * Serves as both the login and the register screen, chosen by the int type extra. It can also
 * carry an open id from a social account so that login or registration is linked to it. initData
 * reads the extras, builds the title bar and, in register mode, reveals the password, profile and
 * agreement rows. Sex, birthday and city are picked through dialogs whose listeners receive this
 * activity. The QQ, WeChat and Weibo buttons start their login handlers, and their results in
 * onActivityResult are handed back to those SDKs. onResume finishes the screen whenever
 * UserSession.requireLogin(false) returns true.
 */
package com.cydelix.yml.user.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydelix.library.utils.CountDownTimerHelper;
import com.cydelix.library.view.CustomButton;
import com.cydelix.library.view.CustomInputBar;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.library.view.datapicker.DatePicker;
import com.cydelix.share.qq.QqAuthListener;
import com.cydelix.share.qq.QqLoginHandler;
import com.cydelix.share.wechat.WechatLoginHandler;
import com.cydelix.share.weibo.WeiboLoginHandler;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.app.AppConfig;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.view.ChooseSexDialog;
import com.cydelix.yml.view.CitySelectDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginOrRegisterActivity extends BaseActivity implements
		View.OnClickListener, CustomTitleBar.OnCustomTitlebarClickListener {

	private CustomTitleBar titleBar;
	private View registerLayout;
	private CustomInputBar phoneInput, passwordInput, codeInput;

	TextView sexText, birthdayText, cityText;
	Button sendCodeButton;
	private View sexRow, birthdayRow, cityRow, forgotPwdRow;
	private TextView switchModeText, agreementText;
	private CheckBox agreeCheck;
	private CustomButton submitButton;

	/**
	 * Null or empty means a plain login or registration. When set, it is added as open_id to the
	 * login and register requests, and in login mode it switches the title to the bind-account
	 * text and hides the register action and forgot-password row.
	 */
	private String openId;

	// 0: login, 1: register
	private int type;
	/**
	 * Sent as task_id with registration only when non-empty.
	 */
	String taskId;
	CountDownTimerHelper countDownTimer;

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initViews() {
		registerLayout = findViewById(R.id.layout_register);
		titleBar = (CustomTitleBar) findViewById(R.id.titlebar_login);
		phoneInput = (CustomInputBar) findViewById(R.id.input_login_phone);
		passwordInput = (CustomInputBar) findViewById(R.id.input_login_password);
		codeInput = (CustomInputBar) findViewById(R.id.input_login_code);
		sendCodeButton = (Button) findViewById(R.id.btn_send_code);

		submitButton = (CustomButton) findViewById(R.id.btn_login_submit);
		switchModeText = (TextView) findViewById(R.id.tv_open_register);
		agreeCheck = (CheckBox) findViewById(R.id.cb_agree);
		agreementText = (TextView) findViewById(R.id.tv_agreement);
		forgotPwdRow = findViewById(R.id.layout_forgot_pwd);

		sexRow = findViewById(R.id.row_sex);
		birthdayRow = findViewById(R.id.row_birthday);
		cityRow = findViewById(R.id.row_city);
		sexText = (TextView) findViewById(R.id.tv_sex);
		birthdayText = (TextView) findViewById(R.id.tv_birthday);
		cityText = (TextView) findViewById(R.id.tv_city);

		agreementText.setOnClickListener(this);
		sexText.setOnClickListener(this);
		birthdayText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		switchModeText.setOnClickListener(this);
		findViewById(R.id.btn_login_qq).setOnClickListener(this);
		findViewById(R.id.btn_login_wechat).setOnClickListener(this);
		findViewById(R.id.btn_login_weibo).setOnClickListener(this);
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so an absent type extra gives login mode.
		type = bundle.getInt("type");
		openId = bundle.getString("open_id");
		setupTitleBar();

		// Register mode also relabels the switch link as a way back to login, and onClick finishes
		// the screen when it is tapped.
		if (type == 1) {
			registerLayout.setVisibility(View.VISIBLE);
			passwordInput.setVisibility(View.VISIBLE);
			submitButton.setText("注册");
			agreeCheck.setVisibility(View.VISIBLE);
			agreementText.setVisibility(View.VISIBLE);
			forgotPwdRow.setVisibility(View.GONE);
			sexRow.setVisibility(View.VISIBLE);
			birthdayRow.setVisibility(View.VISIBLE);
			cityRow.setVisibility(View.VISIBLE);
			switchModeText.setText("已有帐号，去登录");
		} else {
			if (!TextUtils.isEmpty(openId)) {
				titleBar.setTitle(getResources().getString(
						R.string.bind_account_title));
				titleBar.setClickRightVisibility(View.GONE);
				forgotPwdRow.setVisibility(View.GONE);
			}
		}
	}

	private void setupTitleBar() {
		titleBar.setOnCustomClickListener(this);
		// Only login mode gets a right-hand register action, which onTitlebarRightClick opens.
		if (type == 0) {
			titleBar.setTitle("登录");
			titleBar.setClickRightText("注册");
		} else {
			titleBar.setTitle("注册");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send_code:
			String phone = phoneInput.getText().toString().trim();
			// Only an 11-character trimmed number is accepted; anything else shows a toast and
			// returns focus to the phone field.
			if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
				requestSmsCode();
			} else {
				Toaster.toast("手机号码格式有误");
				phoneInput.requestFocus();
			}
			break;
		case R.id.btn_login_submit:
			if (type == 0) {
				login();
			} else {
				register();
			}
			break;
		case R.id.tv_open_register:
			// The same link means go back in register mode and forgot password in login mode.
			if (type == 1) {
				finish();
			} else {
				openForgotPwd();
			}
			break;
		case R.id.tv_sex: {
			ChooseSexDialog sexDialog = new ChooseSexDialog(this);
			sexDialog.setOnSexChangeListener(new LoginSexListener(this));
			sexDialog.show();
		}
			break;
		case R.id.tv_birthday: {
			// When the text splits on '-' into exactly three parts, they are parsed as year, month
			// and day to reopen the picker at that date; otherwise the picker is built with its
			// own defaults.
			String birthday = birthdayText.getText().toString();
			DatePicker datePicker = null;
			String[] dates = birthday.split("-");
			if (null == dates || dates.length != 3) {
				datePicker = new DatePicker(this);
			} else {
				int year = Integer.parseInt(dates[0]);
				int month = Integer.parseInt(dates[1]);
				int day = Integer.parseInt(dates[2]);

				datePicker = new DatePicker(this, year, month, day);
			}
			datePicker.setOnDateChangeListener(new LoginBirthdayListener(this));
			datePicker.show();
		}
			break;
		case R.id.tv_city: {
			CitySelectDialog citySelectDialog = new CitySelectDialog(this, false);
			citySelectDialog.setOnCityChangeListener(new LoginCityListener(this));
			citySelectDialog.show();
		}
			break;
		case R.id.btn_login_qq:
			// Each provider gets a new handler plus a new SocialLoginCallback bound to this
			// activity.
			new QqLoginHandler(this).startLogin(new SocialLoginCallback(this));
			break;
		case R.id.btn_login_wechat:
			new WechatLoginHandler(this).startLogin(new SocialLoginCallback(this));
			break;
		case R.id.btn_login_weibo:
			new WeiboLoginHandler(this).startLogin(new SocialLoginCallback(this));
			break;
		case R.id.tv_agreement:
			ActivityNavigator.openWebView(
					this,
					AppConfig.buildUrl("/client/?ct=page&ac=userAgreement"),
					"用户协议");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including when returning from the register or forgot-password
		// screens opened from here.
		if (UserSession.getInstance().requireLogin(false)) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// QQ login and share results
		if (requestCode == 11101 || requestCode == 10104
				|| requestCode == 10102
				|| requestCode == 10103) {
			com.tencent.tauth.c.a(requestCode, resultCode, data,
					new QqAuthListener());
		}
		// The Weibo handler receives every result, whatever the request code, whenever it is
		// non-null.
		com.sina.weibo.sdk.a.a.a_2 ssoHandler = WeiboLoginHandler.getSsoHandler();
		if (null != ssoHandler) {
			ssoHandler.a(requestCode,
					resultCode, data);
		}
	}

	@Override
	public void onTitlebarLeftClick() {
		finish();
	}

	@Override
	public void onTitlebarRightClick() {
		// Opens a separate register screen instead of switching this one into register mode.
		ActivityNavigator.openRegister(this);
	}

	private void openForgotPwd() {
		ActivityNavigator.openEditPwd(this, "user_forget_pwd");
	}

	private void requestSmsCode() {
		String phone = phoneInput.getText().toString().trim();

		// Before the request, the button is disabled, any running timer cancelled and a fresh
		// 60000 ms countdown with 1000 ms ticks started, so only one countdown drives the button.
		sendCodeButton.setEnabled(false);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CountDownTimerHelper(60000L, 1000L,
				new LoginCountdownCallback(this));
		countDownTimer.start();

		showWaitDialog("获取验证码...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("task", "reg");

		ApiClient.getInstance().request(
				"/client/?method=user.sendSmsCode", params,
				new LoginSendCodeCallback(this));
	}

	private void login() {
		// The network is checked before the fields. Phone and password need only be non-empty
		// here, with no length rule, and open_id is added only when an open id was passed in.
		if (!isNetworkAvailable())
			return;
		String phone = phoneInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toaster.toast("请输入手机号");
			phoneInput.requestFocus();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toaster.toast("请输入密码");
			passwordInput.requestFocus();
			return;
		}

		showWaitDialog("登录中...");
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("password", password);
		if (!TextUtils.isEmpty(openId)) {
			params.put("open_id", openId);
		}

		ApiClient.getInstance().request("/client/?method=user.login",
				params, new LoginSuccessCallback(this));
	}

	private void register() {
		if (!isNetworkAvailable())
			return;
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String sex = sexText.getText().toString().trim();
		String birth = birthdayText.getText().toString().trim();
		String city = cityText.getText().toString().trim();
		// Fields are checked in screen order: phone, code, password, sex, birthday, city, then the
		// agreement box. The first empty one shows a string-resource toast and stops, and only the
		// three input fields also take focus.
		if (TextUtils.isEmpty(phone)) {
			Toaster.toast(getResources().getString(R.string.input_phone_tint));
			phoneInput.requestFocus();
			return;
		}
		if (TextUtils.isEmpty(code)) {
			Toaster.toast(getResources().getString(R.string.input_code_tint));
			codeInput.requestFocus();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toaster.toast(getResources().getString(R.string.input_pwd_tint));
			passwordInput.requestFocus();
			return;
		}

		if (TextUtils.isEmpty(sex)) {
			Toaster.toast(getResources().getString(R.string.input_sex_tint));
			return;
		}

		if (TextUtils.isEmpty(birth)) {
			Toaster.toast(getResources().getString(R.string.input_birth_tint));
			return;
		}

		if (TextUtils.isEmpty(city)) {
			Toaster.toast(getResources().getString(R.string.input_city_tint));
			return;
		}

		if (!agreeCheck.isChecked()) {
			Toaster.toast(getResources().getString(R.string.tint_agreement));
			return;
		}

		showWaitDialog("正在注册...");
		Map<String, String> params = new HashMap<String, String>();
		if (!TextUtils.isEmpty(taskId)) {
			params.put("task_id", taskId);
		}
		if (!TextUtils.isEmpty(openId)) {
			params.put("open_id", openId);
		}
		params.put("code", code);
		params.put("password", password);
		params.put("phone", phone);
		params.put("city", city);
		// The tag is sent, not the displayed text, so sexText must carry a tag before submit; the
		// emptiness check above looks only at the text.
		params.put("sex", sexText.getTag().toString());
		params.put("birth", birth);

		String url = "/client/?method=user.reg";
		ApiClient.getInstance().request(url, params,
				new RegisterSuccessCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; the timer is cancelled and the field cleared so no countdown
		// outlives the screen.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = null;
	}
}
