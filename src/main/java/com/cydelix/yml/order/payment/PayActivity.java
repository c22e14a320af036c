/*
 * Shows an order awaiting payment, taken from the serialized "data" extra, and pays it from the
 * user's account balance. Each onResume refreshes the balance through BalanceCallback, which
 * enables the pay button and sets balanceEnough. A click then either submits payOrder, whose
 * PayOrderCallback moves on to the result screen, or opens recharge. A chosen coupon comes back
 * through onActivityResult with request code 1, lowers the shown amount, and has its id sent with
 * the payment. Back presses go through a confirmation dialog.
 */
package com.cydelix.yml.order.payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.net.RequestCallback;
import com.cydelix.library.view.CustomLinearItemView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.CouponItem;
import com.cydelix.yml.common.models.PayItem;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity implements
		CustomTitleBar.OnCustomTitlebarClickListener {

	private CustomTitleBar titleBar;
	private ImageView picView;
	private TextView serviceModeText;
	private TextView nameText;
	private TextView attrText;
	private TextView priceText;
	private CustomLinearItemView numItem;
	private CustomLinearItemView couponItem;
	private TextView payAmountText;
	/**
	 * Package-private so BalanceCallback and PayOrderCallback can reach these.
	 */
	CustomLinearItemView balanceItem;
	Button payButton;
	PayItem payItem;
	/**
	 * Written only by BalanceCallback; the button stays disabled until it is set.
	 */
	boolean balanceEnough;
	private final int defaultPage = 1;
	/**
	 * Coupon picked on the coupon screen; null means none, and payOrder then omits couponId.
	 */
	private CouponItem coupon;

	@Override
	public int getLayoutId() {
		return R.layout.activity_pay_layout;
	}

	@Override
	public void initViews() {
		titleBar = (CustomTitleBar) findViewById(R.id.pay_titlebar);
		titleBar.setOnCustomClickListener(this);
		titleBar.setTitle("支付订单");

		picView = (ImageView) findViewById(R.id.iv_order_img);
		serviceModeText = (TextView) findViewById(R.id.tv_service_mode);
		nameText = (TextView) findViewById(R.id.tv_order_title);
		attrText = (TextView) findViewById(R.id.tv_order_type);
		priceText = (TextView) findViewById(R.id.tv_order_price);
		numItem = (CustomLinearItemView) findViewById(R.id.item_buy_num);
		couponItem = (CustomLinearItemView) findViewById(R.id.item_coupon);
		payAmountText = (TextView) findViewById(R.id.tv_pay_amount);
		balanceItem = (CustomLinearItemView) findViewById(R.id.item_unseat_balance);
		payButton = (Button) findViewById(R.id.btn_confirm_pay);

		payButton.setOnClickListener(this);
		couponItem.setOnClickListener(this);

	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A bundle without a PayItem closes the screen at once.
			payItem = (PayItem) bundle.getSerializable("data");
			if (payItem == null) {
				Toaster.toast("支付信息有误");
				finish();
				return;
			}

			// init ui
			ImageLoader.getInstance().displayImage(payItem.pic, picView,
					R.drawable.def_job_icon);
			// serviceMode 1 is shown as home service; any other value is shown as in-store
			// service.
			serviceModeText.setText(payItem.serviceMode == 1 ? "上门服务"
					: "到店服务");
			nameText.setText(payItem.name);
			attrText.setText("套餐：" + payItem.attr);
			priceText.setText("¥" + payItem.price);
			numItem.setRightAreaText("x" + payItem.num);
			// Until a coupon is chosen, the amount due equals the listed price.
			payAmountText.setText("¥" + payItem.price);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on every resume, including the return from the recharge screen, so the
		// pay-or-recharge choice reflects a top-up.
		loadBalance();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one passed to openMyCouponForResult in onClick.
		if (resultCode == RESULT_OK && requestCode == 1) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				if (payItem != null) {
					coupon = (CouponItem) bundle.getSerializable("coupon");
					SpannableString str = new SpannableString("-¥"
							+ coupon.money);
					// The discount text is tinted with the action-bar color across its whole
					// length.
					str.setSpan(
							new ForegroundColorSpan(getResources().getColor(
									R.color.action_bar_bg)), 0, str.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					couponItem.setRightAreaText(str);

					// BigDecimal subtraction avoids binary rounding. For example, 99.9 minus a 10
					// coupon gives 89.9, and 30 minus 50 gives -20, which is clamped to 0.
					double d = new BigDecimal(payItem.price)
							.subtract(new BigDecimal(coupon.money))
							.doubleValue();
					if (d < 0) {
						d = 0.0;
					}
					payAmountText.setText("¥" + d);

				}
			} else {
				// A result without extras clears the coupon and restores the full price.
				coupon = null;
				couponItem.setRightAreaText("");
				payAmountText.setText("¥" + payItem.price);
			}
		}

	}

	private void loadBalance() {
		// Disabled until BalanceCallback answers, so a click can't act on an unset balanceEnough.
		payButton.setEnabled(false);
		ApiClient.getInstance().request("/client/?method=balance.userBalance", null,
				new BalanceCallback(this));
	}

	private void payOrder() {
		if (isNetworkAvailable()) {
			if (payItem == null) {
				Toaster.toast("订单信息有误");
				return;
			}
			// Records an analytics event before the request is sent.
			MobclickAgent.onEvent(this, "goodsPayment");
			showWaitDialog(getResources().getString(R.string.order_commiting));

			Map<String, String> params = new HashMap<String, String>();
			// couponId is added only when a coupon was chosen; orderId is always sent.
			if (coupon != null) {
				params.put("couponId", coupon.couponId);
			}
			params.put("orderId", payItem.orderId);
			ApiClient.getInstance().request("/client/?method=project.payOrder", params,
					createPayOrderCallback());
		}
	}

	private RequestCallback createPayOrderCallback() {
		return new PayOrderCallback(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_coupon:
			// Passes the order price and request code 1, whose result onActivityResult handles.
			ActivityNavigator.openMyCouponForResult(this, payItem.price, 1);
			break;
		case R.id.btn_confirm_pay:
			// pay directly when the balance covers the price, otherwise recharge first
			if (balanceEnough) {
				payOrder();
			} else {
				ActivityNavigator.openRecharge(this, 1);
			}

			break;
		}
	}

	@Override
	public void onTitlebarRightClick() {

	}

	@Override
	public void onTitlebarLeftClick() {
		// The title bar's back button goes through the same confirmation.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {

		// Back never finishes directly; it shows a leave-confirmation dialog whose confirm
		// listener finishes the activity.
		DialogHelper.showDialog(this, "确认离开？", "您还未支付订单，离开后可在待付款列表找到该订单。",
				"确定", "取消", false, true,
				new LeaveDialogConfirmListener(this),
				new LeaveDialogCancelListener(this));
	}

}
