/*
 * Coupon list that runs standalone, or as a picker when the intent carries an orderPrice extra. In
 * picker mode the title changes, the id_coupon_not view appears, and loadCoupons calls the
 * price-filtered endpoint with that price. The exchange button redeems a typed code through
 * MyCouponExchangeCallback. The id_coupon_not view finishes with RESULT_OK and an empty intent.
 */
package com.cydelix.yml.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.view.CustomRecyclerView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.adapter.CouponAdapter;

import java.util.HashMap;

public class MyCouponActivity extends BaseActivity {
    EditText codeEdit;
    private Button exchangeButton;
    CustomRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View closeView;
    CouponAdapter couponAdapter;
    /**
     * Null or empty when no order price was passed in; given unchanged to CouponAdapter.
     */
    private String orderPrice;

    public MyCouponActivity() {
    }

    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    public void initViews() {
        Bundle extras = this.getIntent().getExtras();
        // Launched without extras, orderPrice stays null and the screen runs in standalone mode.
        if(extras != null) {
            this.orderPrice = extras.getString("orderPrice");
        }

        CustomTitleBar titleBar = (CustomTitleBar)this.findViewById(R.id.id_coupon_titlebar);
        titleBar.setTitle("优惠券");
        titleBar.setClickRightVisibility(8);
        this.closeView = this.findViewById(R.id.id_coupon_not);
        this.codeEdit = (EditText)this.findViewById(R.id.id_coupon_code_input);
        this.exchangeButton = (Button)this.findViewById(R.id.id_coupon_code_sure);
        // Both views send their clicks to this activity's onClick, which dispatches on the view
        // id.
        this.exchangeButton.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        // An order price means the coupon is being picked for an order
        if(!StringUtils.isEmpty(this.orderPrice)) {
            titleBar.setTitle("选择优惠券");
            this.closeView.setVisibility(View.VISIBLE);
        }

        this.recyclerView = (CustomRecyclerView)this.findViewById(R.id.id_coupon_recyclerview);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
    }

    public void initData() {
        // The adapter receives orderPrice even when it is null.
        this.couponAdapter = new CouponAdapter(this, this.orderPrice);
        this.recyclerView.setAdapter(this.couponAdapter);
        // Only pull-to-refresh is installed; coupons are not paged.
        this.recyclerView.setPtrHandler(new MyCouponRefreshHandler(this));
        this.loadCoupons();
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.id_coupon_code_sure:
                String code = this.codeEdit.getText().toString();
                // An empty code shows the resource message and sends no request.
                if(TextUtils.isEmpty(code)) {
                    Toaster.toast(this.getResources().getString(R.string.coupon_code_empty));
                } else {
                    this.exchangeCard(code);
                }
                break;
            case R.id.id_coupon_not:
                // -1 is Activity.RESULT_OK. The intent has no extras, so the caller gets OK
                // without any coupon data.
                this.setResult(-1, new Intent());
                this.finish();
        }

    }

    final void loadCoupons() {
        if(this.isNetworkAvailable()) {
            HashMap params = new HashMap();
            String url;
            // The price goes out as the extra's string, without parsing.
            if(!StringUtils.isEmpty(this.orderPrice)) {
                url = "/client/?method=coupon.couponAndCardListByPrice";
                params.put("price", this.orderPrice);
            } else {
                url = "/client/?method=coupon.couponAndCardList";
            }

            ApiClient.getInstance().request(url, params, this.createCallback());
        } else {
            // Offline, the wait dialog is closed and the list shows the no-network empty view;
            // there is no page number to adjust here.
            this.hideWaitDialog();
            this.recyclerView.setEmptyView(R.drawable.empty_no_network, "没有网络连接");
        }

    }

    private ResponseCallback createCallback() {
        return new MyCouponListCallback(this);
    }

    private void exchangeCard(String code) {
        // Offline, the exchange is skipped with no message and no wait dialog.
        if(this.isNetworkAvailable()) {
            this.showWaitDialog("正在校验");
            HashMap params = new HashMap();
            // The typed code is sent under the key cardId.
            params.put("cardId", code);
            ApiClient.getInstance().request("/client/?method=coupon.cardExchange", params, new MyCouponExchangeCallback(this));
        }

    }
}
