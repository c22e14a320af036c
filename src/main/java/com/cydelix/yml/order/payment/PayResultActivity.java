/*
 * Shows the outcome of a completed payment for the PayItem passed in the "data" extra. initData
 * picks one of two panels by isVip. Value 1 shows a card panel sized to the screen width, with the
 * order id split into number groups. Any other value shows the normal success panel. The primary
 * button opens the order detail for ordinary orders before finishing, and the dial button opens
 * the phone dialer on the shop's number.
 */
package com.cydelix.yml.order.payment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.PayItem;

public class PayResultActivity extends BaseActivity{

	private CustomTitleBar titleBar;
	private TextView titleText;
	private TextView descText;
	private Button primaryButton;
	private Button dialButton;
	private View normalPanel;
	private View vipPanel;
	private PayItem payItem;

	@Override
	public int getLayoutId() {
		return R.layout.activity_pay_result_layout;
	}

	@Override
	public void initViews() {
		titleBar = (CustomTitleBar) findViewById(R.id.pay_result_titlebar);
		primaryButton = (Button) findViewById(R.id.btn_primary);
		dialButton = (Button) findViewById(R.id.btn_dial);
		titleText = (TextView) findViewById(R.id.tv_title_tip);
		descText = (TextView) findViewById(R.id.tv_desc);
		normalPanel = findViewById(R.id.linear_normal);
		vipPanel = findViewById(R.id.linear_vip);

		titleBar.setTitle("支付完成");
		primaryButton.setOnClickListener(this);
		dialButton.setOnClickListener(this);

	}

	@Override public void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			payItem = (PayItem) bundle.getSerializable("data");
		}

		if (payItem.isVip != 1) {
			showPaySuccess();
		} else {
			showVipResult();
		}
	}

	private void showVipResult() {
		primaryButton.setText("完成");
		titleText.setText("恭喜您成为终身卡用户!");
		descText.setText("在“我的”-“卡包”中可查看终身卡");
		vipPanel.setVisibility(View.VISIBLE);
		TextView name = (TextView) vipPanel.findViewById(R.id.view_vip_card_name);
		TextView shopName = (TextView) vipPanel.findViewById(R.id.view_vip_shop_name);
		LinearLayout layout = (LinearLayout) vipPanel.findViewById(R.id.ll_item_num);
		TextView attr = (TextView) vipPanel.findViewById(R.id.view_vip_attr);
		// keep the card's 971:573 aspect ratio across the screen width
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)vipPanel.getLayoutParams();
		// Multiplying before dividing matters in integer arithmetic, since 573 / 971 alone would
		// be 0. For example, if dp(40.0F) yields 120, a 1080-wide screen gives 960 * 573 / 971 =
		// 566.
		params.height = (ScreenUtils.screenWidth - ScreenUtils.dp(40.0F)) * 573 / 971;

		name.setText(payItem.name);
		shopName.setText(payItem.shopName);
		attr.setText(payItem.attr);
		String orderId = payItem.orderId;
		// show the order id as card number groups
		if(!StringUtils.isEmpty(orderId) && orderId.length() > 12){
			String [] nums = {orderId.substring(0, 4),orderId.substring(4, 8),orderId.substring(8, 12),orderId.substring(12, orderId.length()) };
			// Each child of the number row gets the group at its own index, so the row's children
			// are cast to TextView.
			for(int i = 0; i < layout.getChildCount(); ++i){
				TextView tv = (TextView) layout.getChildAt(i);
				tv.setText(nums[i]);
			}
		}
	}

	private void showPaySuccess() {
		primaryButton.setText("查看订单");
		titleText.setText("支付成功");
		descText.setText("您可以联系商家预约服务时间");
		normalPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_primary:
			// A lifetime-card purchase just closes; only ordinary orders open their detail first.
			if (payItem.isVip != 1) {
				ActivityNavigator.openOrderDetail(this, payItem.orderId);
			}
			finish();
			break;
		case R.id.btn_dial:
			// ACTION_DIAL only fills in the dialer and places no call by itself.
			Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + payItem.shopPhone));
			startActivity(dialIntent);
			break;
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
	}

}
