/*
 * Wallet screen that requests the user balance and links to the bill, recharge and help pages. The
 * balance is requested in onResume rather than once in initData, so it is fetched again each time
 * the screen comes back, for example after returning from recharge. WalletBalanceCallback receives
 * this activity, whose balanceText is package-visible. All four action views share the activity's
 * onClick.
 */
package com.cydelix.yml.user.wallet;

import android.view.View;
import android.widget.TextView;

import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.app.AppConfig;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：我的钱包
 * <p/>
 */
public class WalletActivity extends BaseActivity {
    TextView balanceText;

    private TextView walletActionView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initViews() {
        balanceText = (TextView) findViewById(R.id.balance_text);

        //充值
        View rechargeView = findViewById(R.id.recharge_action);
        //返回
        View backView = findViewById(R.id.back_action);
        View helpActionView = findViewById(R.id.help_action);
        //钱包明细
        walletActionView = (TextView) findViewById(R.id.wallet_action);

        rechargeView.setOnClickListener(this);
        backView.setOnClickListener(this);
        helpActionView.setOnClickListener(this);
        walletActionView.setOnClickListener(this);

        initViewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //加载余额
        loadBalance();
    }

    @Override
    public void initData() {

    }

    private void initViewData() {

    }

    /**
     * 请求余额
     */
    private void loadBalance() {
        // The balance.userBalance call sends an empty parameter map; without a network no request
        // is made and the balance text keeps its previous content.
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            ApiClient.getInstance().request("/client/?method=balance.userBalance", params, new WalletBalanceCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action:
                finish();
                break;
            case R.id.wallet_action:
                //打开余额账单
                ActivityNavigator.openBalanceDetail(this);
                break;
            case R.id.recharge_action:
                //打开充值页面
                MobclickAgent.a(this, "topup");
                // The second argument, 2, is passed as it stands to the navigator that opens the
                // recharge screen.
                ActivityNavigator.openRecharge(this, 2);
                break;
            case R.id.help_action:
                //打开网页
                ActivityNavigator.openWebView(this, AppConfig.buildUrl(""), "");
                break;
        }
    }
}
