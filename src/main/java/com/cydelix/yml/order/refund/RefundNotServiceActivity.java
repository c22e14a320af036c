/*
 * Refund form for an order before service: the user picks a reason from a dialog, types a remark
 * and submits with the title bar's right button. initData reads the RefundItem passed as the
 * "data" extra, shows its amount and builds the reason dialog, while ReasonDialogOpener and
 * ReasonSelectListener connect the reason view to that dialog. submitRefund checks the input and
 * posts the request, and RefundSubmitCallback opens the result page with refundItem's money on
 * success.
 */
package com.cydelix.yml.order.refund;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelix.library.utils.DrawableUtil;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.models.RefundItem;
import com.cydelix.yml.view.RefundReasonDialog;

import java.util.HashMap;
import java.util.Map;

/**填写退款信息-服务完成之前
 */

public class RefundNotServiceActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {

    /**
     * These annotated fields are never assigned in this class, yet initViews uses them directly,
     * so they must be filled from their ids before it runs.
     */
    @InjectView(id = R.id.id_request_refund_titlebar)
    private CustomTitleBar titleBar;

    @InjectView(id = R.id.money)
    private TextView moneyView;
    @InjectView(id = R.id.id_request_refund_reason)
    TextView reasonView;
    @InjectView(id = R.id.id_request_refund_remark)
    private EditText remarkEdit;
    /**
     * Package-visible for ReasonDialogOpener; it is created in initData, after initViews registers
     * the opener, which works because the opener reads it only when tapped.
     */
    RefundReasonDialog reasonDialog;
    /**
     * Stays null when no extras arrive, in which case submitRefund sends no orderId;
     * RefundSubmitCallback reads its money.
     */
    RefundItem refundItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_not_service_complete;
    }

    @Override
    public void initViews() {
        titleBar.setTitle("填写退款信息");
        titleBar.setClickRightText("提交");
        titleBar.setClickRightTextColor(getResources().getColor(R.color.base_color));
        titleBar.setOnCustomClickListener(this);

        remarkEdit.setBackground(DrawableUtil.createRoundRectDrawable(5, getResources().getColor(R.color.divider_color),
                getResources().getColor(R.color.bg_color)));
        // Multi-line text, top-aligned and wrapping instead of scrolling sideways, so the remark
        // box behaves as a text area.
        remarkEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        remarkEdit.setGravity(Gravity.TOP);
        remarkEdit.setSingleLine(false);
        remarkEdit.setHorizontallyScrolling(false);

        reasonView.setOnClickListener(new ReasonDialogOpener(this));
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            refundItem = (RefundItem) bundle.getSerializable("data");
            moneyView.setText("¥" + refundItem.money);
        }
        String[] reasons = getResources().getStringArray(R.array.refund_not_service_reason);
        reasonDialog = new RefundReasonDialog(this, reasons);
        reasonDialog.setOnReasonChangeListener(new ReasonSelectListener(this));
    }
    private void submitRefund() {
        // With no network the method returns without a message or request.
        if (isNetworkAvailable()) {
            String remark = remarkEdit.getText().toString();
            String reason = reasonView.getText().toString();
            // Reason is checked before remark, so a missing reason is the one reported first.
            if (TextUtils.isEmpty(reason)) {
                Toaster.toast("请选择退款原因");
            } else if (StringUtils.isEmpty(remark)) {
                Toaster.toast("文字描述不可少于10个字");
            } else {
                // The wait dialog appears only once the checks pass and the request is about to be
                // sent.
                showDefaultWaitDialog();
                Map<String, String> params = new HashMap<>();
                if (refundItem != null) {
                    params.put("orderId", refundItem.orderId);
                }
                params.put("refundReason", reason);
                params.put("refundRemark", remark);
                ApiClient.getInstance().request("/client/?method=project.CommonUnServeOrderRefund",
                        params, createSubmitCallback());

            }
        }
    }

    private ResponseCallback createSubmitCallback() {
        return new RefundSubmitCallback(this);
    }

    @Override
    public void onTitlebarLeftClick() {
        finish();
    }

    @Override
    public void onTitlebarRightClick() {
        submitRefund();
    }

}
