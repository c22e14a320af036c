/*
 * Shows a service code as a QR image with a line stating its validity or remaining uses. initData
 * reads the code number and remaining-use text from the intent, and onResume draws the QR image
 * from the number each time the page comes to the foreground.
 */
package com.cydelix.yml.order;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.utils.QRCodeEncoder;
import com.cydelix.library.view.CustomTitleBar;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;

public class QRCodeDetailActivity extends BaseActivity {

    private String number;
    private TextView validityView;
    private ImageView qrImageView;
    private CustomTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initViews() {
        validityView = (TextView) findViewById(R.id.tvValidity);
        titleBar = (CustomTitleBar) findViewById(R.id.qrTitleBar);
        titleBar.setBackButtonVisibility(View.VISIBLE);
        titleBar.setTitle("服务码");
        qrImageView = (ImageView) findViewById(R.id.ivQRCode);
    }

    @Override
    public void initData() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            number = data.getString("number");
            final String surplusTimes = data.getString("surplusTimes");
            // "-100" selects the lifetime-validity text. The span from index 4 colours only the
            // text after the four-character prefix.
            if ("-100".equals(surplusTimes)) {
                SpannableString ss = new SpannableString("有效期：终身");
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.custom_pink)), 4, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                validityView.setText(ss);
            } else {
                // Any other value is shown as a count. For "3" the text has length 8, and the span
                // covers index 7 to 8, the number alone.
                SpannableString ss = new SpannableString("当前剩余次数：" + surplusTimes);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.custom_pink)), 7, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                validityView.setText(ss);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a number, such as when the intent had no extras, no image is drawn.
        if (!TextUtils.isEmpty(number)) {
            qrImageView.setImageBitmap(QRCodeEncoder.encode(number, ScreenUtils.dp(200.0F)));
        }
    }
}
