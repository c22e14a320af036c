/*
 * Shows the avatar of a social account identified by an open id and lets the user either register
 * a new account or log into an existing one, passing that open id along. initData reads the open
 * id and avatar URL from the open_info map in the intent extras. The two buttons hand the id to
 * the register or login screen. The activity stays subscribed to an event bus until onDestroy, and
 * an event with id 513 closes it.
 */
package com.cydelix.yml.user.info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.view.CircleImageView;
import com.cydelix.library.view.CustomButton;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.model.ActivityNavigator;

import java.util.HashMap;

public class BindPhoneActivity extends BaseActivity implements EventListener {

	private CustomTitleBar mTitleBar;
	private CircleImageView mAvatar;
	private Button mUnBindBtn;
	private TextView mBindBtn;

	/**
	 * Set only from the open_info extra, so it stays null when the intent has no extras and is
	 * then passed as null to the next screen.
	 */
	private String openId;

	@Override
	public int getLayoutId() {
		return R.layout.activity_bind_phone;
	}

	@Override
	public void initViews() {
		mTitleBar = (CustomTitleBar) findViewById(R.id.titlebar_bind_phone);
		mTitleBar.setTitle("账号关联");

		mUnBindBtn = (CustomButton) findViewById(R.id.btn_bind_system);
		mBindBtn = (TextView) findViewById(R.id.tv_bind_phone);
		mAvatar = (CircleImageView) findViewById(R.id.iv_avatar);

		mUnBindBtn.setOnClickListener(this);
		mBindBtn.setOnClickListener(this);
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			@SuppressWarnings("unchecked")
			HashMap<String, String> infoMap = (HashMap<String, String>) bundle
					.getSerializable("open_info");
			String nickname = infoMap.get("nickname");
			openId = infoMap.get("open_id");
			String userImg = infoMap.get("user_img");
			ImageLoader.getInstance().displayImage(userImg, mAvatar,
					R.drawable.default_avatar);
		}
		// The source name and id must match the pair used in onDestroy so that the same
		// subscription is removed.
		EventBus.getInstance().register(this,
				"my_center_eventsource",
				513);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bind_system:
			ActivityNavigator.openRegisterWithOpenId(this, openId);
			break;
		case R.id.tv_bind_phone:
			ActivityNavigator.openLoginWithOpenId(this, openId);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this,
				"my_center_eventsource",
				513);
	}

	@Override
	public void onEvent(Event event) {
		// Only id 513 ends the screen; every other event on this source is ignored.
		if (event.eventId == 513) {
			finish();
		}
	}

}
