/*
 * Screen with a title bar whose right button is hidden and a close button handled by a
 * CloseActivityListener built with this activity; it loads no data.
 */
package com.cydelix.yml.user.wallet;

import android.view.View;

import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;

/**
 * 描述：充值成功
 * <p/>
 */
public class RechargeSuccessActivity extends BaseActivity {
    private CustomTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.recharge_success_title_bar);

        titleBar.setTitle("");
        titleBar.setClickRightVisibility(View.GONE);

        View rechargeCloseButton = findViewById(R.id.close);
        rechargeCloseButton.setOnClickListener(new CloseActivityListener(this));
    }

    @Override
    public void initData() {
    }
}
