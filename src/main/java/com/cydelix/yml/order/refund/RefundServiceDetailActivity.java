/*
 * Refund progress page for a pre-service refund. initViews looks up the title and text views, and
 * initData reads orderId and money from the extras, writes the refunded-to-wallet message at once
 * and then requests the refund detail. The static onDetailLoaded forwards the JSON to bindDetail,
 * which adds the reason and remark.
 */
package com.cydelix.yml.order.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款进度(服务完成之前)
 */

public class RefundServiceDetailActivity extends BaseActivity {


    private CustomTitleBar titleBar;
    private TextView statusView;
    private TextView reasonView;
    private TextView remarkView;

    private String orderId;
    private String money;

    // Lets the response callback bind the loaded detail
    static void onDetailLoaded(RefundServiceDetailActivity activity, JSONObject jsonObject) throws JSONException {
        activity.bindDetail(jsonObject);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_service_detail;
    }

    @Override
    public void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.id_refund_detail_titlebar);
        statusView = (TextView) findViewById(R.id.id_refund_detail_money);
        reasonView = (TextView) findViewById(R.id.id_refund_detail_reason);
        remarkView = (TextView) findViewById(R.id.id_refund_detail_remark);

        titleBar.setTitle("退款进度");
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            money = bundle.getString("money");
        }


        // Set before the request is made and independent of its result, using only the money
        // extra.
        statusView.setText("已将" + money + "元退回至钱包\n您可在“钱包”中查看");

        requestDetail();
    }

    void bindDetail(JSONObject jsonObject) throws JSONException{
        // getString throws JSONException if either key is missing, in which case neither view is
        // touched.
        String reason = jsonObject.getString("refundReason");
        String remark = jsonObject.getString("refundRemark");
        // The reason and remark views keep their layout visibility unless a non-empty reason
        // arrives; the remark is then shown alongside it even when empty.
        if (!StringUtils.isEmpty(reason)) {
            reasonView.setText("原因：" + reason);
            remarkView.setText(remark);
            reasonView.setVisibility(View.VISIBLE);
            remarkView.setVisibility(View.VISIBLE);
        }
    }
    private void requestDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiClient.getInstance().request("/client/?method=project.CommonOrderRefundInfo",
                params, createDetailCallback());
    }
    private ResponseCallback createDetailCallback() {
        return new RefundServiceDetailCallback(this);
    }

}
