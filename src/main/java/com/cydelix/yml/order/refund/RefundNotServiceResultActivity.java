/*
 * Result page shown after a pre-service refund is submitted: it reads the refunded amount from the
 * "money" extra and tells the user it went back to the wallet, with a done button handled by
 * FinishClickListener.
 */
package com.cydelix.yml.order.refund;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;

/**
 * 填写退款信息(服务完成之前)-结果页
 */

public class RefundNotServiceResultActivity extends BaseActivity {
    private CustomTitleBar titleBar;
    private TextView messageView;
    private Button doneButton;
    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_not_service_result;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.id_refund_result_titlebar);
        messageView = (TextView) findViewById(R.id.message);
        doneButton = (Button) findViewById(R.id.done);

        titleBar.setTitle("退款成功");
        doneButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the message view keeps its text from the layout.
        if (bundle != null) {
            String money = bundle.getString("money");
            messageView.setText("已将" + money + "元退回至钱包\n您可在“钱包”中查看");
        }
    }
}
