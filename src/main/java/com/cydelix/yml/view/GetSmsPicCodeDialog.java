/*
 * Shows a picture captcha loaded from the other.vcode endpoint beside an input field, for checking
 * before an SMS is requested. Submit with empty input only shows a toast and keeps the dialog
 * open. Otherwise it hands the text to the OnPicCodeListener, if one is set, and dismisses the
 * dialog; cancel just dismisses it.
 */
package com.cydelix.yml.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.library.utils.DrawableUtil;
import com.cydelix.library.view.Toaster;
import com.cydelix.library.view.dialog.BaseDialog;
import com.cydelix.yml.R;
import com.cydelix.yml.api.ApiClient;
import com.cydelix.yml.app.AppConfig;

/**
 * 获取短信时进行图形验证码验证的弹窗
 */
public class GetSmsPicCodeDialog extends BaseDialog implements View.OnClickListener {

    private ImageView mPicImage;
    private EditText mCodeInput;
    private TextView mCancelBtn, mSubmitBtn;

    private OnPicCodeListener mOnPicCodeListener;

    public GetSmsPicCodeDialog(Context context) {
        super(context, 30);
    }

    @Override
    public View initView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_sms_pic_code, null);
        // 设置背景和按键
        view.setBackground(DrawableUtil.createRoundRectDrawable(5, mContext.getResources().getColor(R.color.transparent), mContext.getResources().getColor(R.color.transparent))
        );
        mPicImage = (ImageView) view.findViewById(R.id.image);
        mCodeInput = (EditText) view.findViewById(R.id.input);
        mCancelBtn = (TextView) view.findViewById(R.id.cancel_btn);
        mSubmitBtn = (TextView) view.findViewById(R.id.submit_btn);
        mCancelBtn.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        String url = AppConfig.buildUrl("/client/?method=other.vcode");
        // The image is requested once each time initView builds the view; no tap on the image
        // reloads it.
        ApiClient.getInstance().loadImage(url, mPicImage);
        return view;
    }

    public void setOnPicCodeListener(OnPicCodeListener onPicCodeListener) {
        mOnPicCodeListener = onPicCodeListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                if (TextUtils.isEmpty(mCodeInput.getText().toString())) {
                    Toaster.toast("请输入图形验证码");
                } else {
                    // Without a listener the typed code is simply dropped, but the dialog still
                    // closes.
                    if (mOnPicCodeListener != null) {
                        mOnPicCodeListener.getCode(mCodeInput.getText().toString());
                    }
                    dismiss();
                }
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }

    /**
     * Receives the text exactly as typed, with no trimming; it is never called with an empty
     * string.
     */
    public interface OnPicCodeListener {
        void getCode(String code);
    }

}
