/*
 * Lets the user enter an amount, pick one of two pay types and start a recharge. Submit checks the
 * amount and posts it, together with the pay type, to balance.makePay, and RechargeOrderCallback
 * receives the reply. Payment results arrive later as EventBus events on pay_eventsource with ids
 * 1025 and 1027, which are registered in initData and unregistered in onDestroy. A success of
 * either kind calls checkPayResult, which asks pay.checkIsPay about orderId and hands the answer
 * to RechargeQueryCallback.
 */
package com.cydelix.yml.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.common.event.EventListener;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.CustomTitleBar.OnCustomTitlebarClickListener;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：充值
 * <p/>
 */
public class RechargeActivity extends BaseActivity implements EventListener, OnCustomTitlebarClickListener {
    private CustomTitleBar titleBar;
    private Button submitButton;
    private View wechatPayView;
    private View alipayView;
    private EditText amountInput;
    CheckBox payTypeOneBox;
    CheckBox payTypeTwoBox;

    /**
     * Order id sent to pay.checkIsPay; it must be set before a payment success arrives, because
     * checkPayResult reads it as it is.
     */
    String orderId;
    /**
     * Value of the from extra; it stays 0 when the intent has no extras or lacks that key.
     */
    int fromSource;
    int payStatus = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.recharge_title_bar);
        titleBar.setOnCustomClickListener(this);

        wechatPayView = findViewById(R.id.wechat_pay);
        alipayView = findViewById(R.id.alipay);
        payTypeOneBox = (CheckBox) findViewById(R.id.pay_type_1);
        payTypeTwoBox = (CheckBox) findViewById(R.id.pay_type_2);
        amountInput = (EditText) findViewById(R.id.amount_input);
        submitButton = (Button) findViewById(R.id.submit);

        wechatPayView.setOnClickListener(this);
        alipayView.setOnClickListener(this);

        submitButton.setOnClickListener(this);

        initTitleBar();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            fromSource = bundle.getInt("from");
        }
        //支付结果回调
        EventBus.getInstance().register(this, "pay_eventsource", 1027);
        //微信支付结果回调
        EventBus.getInstance().register(this, "pay_eventsource", 1025);
    }

    private void initTitleBar() {
        titleBar.setTitle("");
        titleBar.setClickRightVisibility(View.GONE);
    }

    /**
     * 提交充值
     */
    private void submitRecharge() {
        // Without a network nothing is sent, and no dialog or message is shown.
        if (isNetworkAvailable()) {
            showDefaultWaitDialog();

            Map<String, String> params = new HashMap<>();
            params.put("money", amountInput.getText().toString());
            // Box 1 maps to pay_type 1 and box 2 to pay_type 2; when neither is checked, the
            // request is sent without pay_type.
            if (payTypeOneBox.isChecked()) {
                params.put("pay_type", "1");
            } else if (payTypeTwoBox.isChecked()) {
                params.put("pay_type", "2");
            }
            ApiClient.getInstance().request("/client/?method=balance.makePay", params, createPayCallback());
        }
    }

    /**
     * 创建支付回调
     */
    private ResponseCallback createPayCallback() {
        return new RechargeOrderCallback(this);
    }

    /**
     * The left title button closes the screen; the right one is hidden in initTitleBar and does
     * nothing.
     */
    @Override
    public void onTitlebarLeftClick() {
        finish();
    }

    @Override
    public void onTitlebarRightClick() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two rows work as a radio pair: each checks its own box and clears the other.
            case R.id.wechat_pay:
                payTypeOneBox.setChecked(true);
                payTypeTwoBox.setChecked(false);
                break;
            case R.id.alipay:
                payTypeOneBox.setChecked(false);
                payTypeTwoBox.setChecked(true);
                break;
            // The checks short-circuit in order, so parseDouble runs only on text that is neither
            // empty nor a lone point. The !(value > 0) test then also refuses 0 and 0.00.
            case R.id.submit:
                // A lone decimal point is no number, so it is refused as an empty amount is.
                if (TextUtils.isEmpty(amountInput.getText().toString()) || ".".equals(amountInput.getText().toString())
                        || !(Double.parseDouble(amountInput.getText().toString()) > 0)) {
                    Toaster.toast(R.string.recharge_amount_hint);
                } else {
                    //提交充值
                    submitRecharge();
                }
                break;
        }
    }

    @Override
    public void onEvent(Event event) {
        // Events from any other source return at once.
        if (!"pay_eventsource".equals(event.eventSource)) {
            return;
        }
        switch (event.eventId) {
            //微信支付结果
            case 1025:
                // Even errCode 0 only calls checkPayResult, so the order's final state comes from
                // the server and not from this response.
                PayResp response = (PayResp) event.data;
                if (null != response) {
                    int errorCode = response.errCode;
                    String errorMsg = response.errStr;
                    if (0 == errorCode) {
                        //支付成功
                        //去查询充值状态
                        checkPayResult();
                    } else if (-2 == errorCode) {
                        //用户取消
                        Toaster.toast(getString(R.string.show_pay_cancel));
                    } else {
                        //支付失败
                        Toaster.toast(getString(R.string.show_pay_fail));
                    }
                }
                break;
            case 1027:
                if (null != event.data) {
                    // The 1027 event carries an Intent whose extras hold pay_result. The values
                    // success, fail and cancel are compared ignoring case, and any other or
                    // missing value is ignored without a message.
                    Intent intent = (Intent)event.data;
                    Bundle bundle = intent.getExtras();
                    if (null != bundle) {
                        String strRet = bundle.getString("pay_result");
                        if (null != strRet) {
                            if (strRet.equalsIgnoreCase("success")) {
                                // 将充值结果发给服务器验证去支付
                                checkPayResult();
                            } else if (strRet.equalsIgnoreCase("fail")) {
                                //"支付失败"
                                Toaster.toast(R.string.show_pay_fail);
                            } else if (strRet.equalsIgnoreCase("cancel")) {
                                //"用户取消"
                                Toaster.toast(R.string.show_pay_cancel);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 去检测充值结果
     */
    final void checkPayResult() {
        if (isNetworkAvailable()) {
            showWaitDialog(getString(R.string.show_pay_result));

            Map<String, String> params = new HashMap<>();
            params.put("order_id", orderId);
            ApiClient.getInstance().request("/client/?method=pay.checkIsPay", params, createCheckCallback());
        }
    }

    /**
     * 查询支付结果
     */
    private ResponseCallback createCheckCallback() {
        return new RechargeQueryCallback(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same source and ids that initData registered, so payment events stop
        // reaching this destroyed activity.
        super.onDestroy();
        EventBus.getInstance().unregister(this, "pay_eventsource", 1027);
        EventBus.getInstance().unregister(this, "pay_eventsource", 1025);
    }
}
