/*
 * Refund form for an order after service, submitted with the title bar's right button. The user
 * picks a reason from a dialog, writes a description, attaches three to six photos and gives a
 * contact name and phone. validateAndSubmit checks these in order and, when all pass and a network
 * is available, shows the wait dialog and uploads the photos through UploadCallback. submitRefund,
 * package-visible, posts the order id, form fields and the picture URLs held in picUrls.
 */
package com.cydelix.yml.order.refund;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.utils.annotation.InjectView;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.base.BaseActivity;
import com.cydelix.yml.common.models.RefundItem;
import com.cydelix.yml.view.ImageSelectView;
import com.cydelix.yml.view.RefundReasonDialog;

import java.util.HashMap;
import java.util.Map;

public class RefundServiceCompleteActivity extends BaseActivity implements CustomTitleBar.OnCustomTitlebarClickListener {
    @InjectView(id = R.id.id_refund_service_complete_titlebar)
    private CustomTitleBar titleBar;
    @InjectView(id = R.id.image_select_view)
    private ImageSelectView imageSelectView;
    @InjectView(id = R.id.contact_name)
    private TextView contactNameView;
    @InjectView(id = R.id.contact_phone)
    private TextView contactPhoneView;

    @InjectView(id = R.id.id_refund_service_complete_reason)
    TextView reasonView;
    @InjectView(id = R.id.desc)
    private EditText descEdit;

    /**
     * Picture URLs sent as refundPic; nothing in this class assigns it, and submitRefund sends an
     * empty string while it is null or empty.
     */
    String picUrls;

    private RefundItem refundItem;
    RefundReasonDialog reasonDialog;
    Handler handler = new RefundCompleteHandler(this);
    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_service_complete;
    }

    @Override
    public void initViews() {
        initTitleBar();
        reasonView.setOnClickListener(new ShowDialogClickListener(this));
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            refundItem = (RefundItem) bundle.getSerializable("data");
        }
        // Caps the photo picks at 6, while validateAndSubmit requires at least 3.
        imageSelectView.setMaxImageCount(6);
        String[] reasons = getResources().getStringArray(R.array.service_complete);
        reasonDialog = new RefundReasonDialog(this, reasons);
        reasonDialog.setOnReasonChangeListener(new ReasonChangeListener(this));
    }

    private void validateAndSubmit() {
        String reason = reasonView.getText().toString();
        String desc = descEdit.getText().toString();
        String name = contactNameView.getText().toString();
        String phone = contactPhoneView.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            Toaster.toast("请选择退款原因");
        } else if (TextUtils.isEmpty(desc) || desc.length() < 10) {
            Toaster.toast("文字描述不可少于10个字");
        } else if (imageSelectView.getLocalImagePathList().size() < 3) {
            Toaster.toast("请上传至少3张照片");
        } else if (StringUtils.isEmpty(name)) {
            Toaster.toast("请填写联系人姓名");
        } else if (StringUtils.isEmpty(phone)) {
            Toaster.toast("请填写联系人手机号码");
        } else if (isNetworkAvailable()) {
            showDefaultWaitDialog();
            uploadImages();
        }
    }


    private void uploadImages() {
        if (isNetworkAvailable()) {
            // Sends each selected local image path under the field name "photo[]" with no other
            // parameters; UploadCallback receives the result.
            ApiClient.getInstance().uploadImages("/client/?method=other.imgUrl", null,
                    "photo[]", imageSelectView.getLocalImagePathList(), new UploadCallback(this));
        }
    }
    final void submitRefund() {
        // The fields are read from the views again here rather than carried over from validation,
        // so they reflect the views at send time.
        String reason = reasonView.getText().toString();
        String desc = descEdit.getText().toString();
        String name = contactNameView.getText().toString();
        String phone = contactPhoneView.getText().toString();
        if (isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            // Requires refundItem to have been set from the "data" extra in initData.
            params.put("orderId", refundItem.orderId);
            params.put("refundReason", reason);
            params.put("refundRemark", desc);
            params.put("refundPic", TextUtils.isEmpty(picUrls)?"":picUrls);
            params.put("refundContact", name);
            params.put("refundPhone", phone);
            ApiClient.getInstance().request("/client/?method=project.CommonServedOrderRefund",
                    params, createSubmitCallback());
        }
    }

    private ResponseCallback createSubmitCallback() {
        return new PublishCallback(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to imageSelectView unchanged.
        imageSelectView.onActivityResult(requestCode, resultCode, data);
    }

    private void initTitleBar() {
        titleBar.setTitle("填写退款信息");
        titleBar.setClickRightText("提交");
        titleBar.setOnCustomClickListener(this);
        titleBar.setClickRightTextColor(getResources().getColor(R.color.base_color));
    }

    @Override
    public void onTitlebarLeftClick() {
        finish();
    }

    @Override
    public void onTitlebarRightClick() {
        validateAndSubmit();
    }
}
