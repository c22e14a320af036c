/*
 * Shows the after-service menu, with entries for applying, viewing records and online service,
 * each wired to a listener that keeps this activity. The boolean "state" extra read in initData
 * sets stateFlag. onResume shows or hides the state-time view from that flag, so the view is
 * re-evaluated every time the screen comes back to the foreground. AfterSaleStateClickListener
 * clears the flag before it leaves for the record screen.
 */
package com.cydelix.yml.order.afterservice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;

public class AfterServiceActivity extends BaseActivity {

	@InjectView(id = R.id.titlebar)private CustomTitleBar titleBar;
	@InjectView(id = R.id.tv_apply)private TextView applyText;
	@InjectView(id = R.id.tv_cancle)private TextView cancelText;
	@InjectView(id = R.id.after_sale_state_time_layout)private View stateView;
	@InjectView(id = R.id.tv_online)private TextView onlineText;
	/**
	 * Package-private so AfterSaleStateClickListener can clear it.
	 */
	boolean stateFlag;

	@Override
	public int getLayoutId() {
		return R.layout.activity_after_service_layout;
	}

	@Override
	public void initViews() {
		titleBar.setTitle("售后服务");

		applyText.setOnClickListener(new ApplyClickListener(this));
		cancelText.setOnClickListener(new AfterSaleStateClickListener(this));
		onlineText.setOnClickListener(new OnlineServiceClickListener(this));
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			stateFlag = bundle.getBoolean("state");
		}
	}

	@Override protected void onResume() {
		super.onResume();
		if(stateFlag){
			stateView.setVisibility(View.VISIBLE);
		}else{
			stateView.setVisibility(View.GONE);
		}
	}
}
