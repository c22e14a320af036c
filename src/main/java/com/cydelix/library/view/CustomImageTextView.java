package com.cydelix.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.library.image.ImageLoader;

/**
 * 上图下文的控件，图片右上角可显示红色数字
 * In a layout, android:src and android:text give the image and the text.
 */
public class CustomImageTextView extends RelativeLayout {

    private static final int ID_IMAGE = 1;
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private ImageView mImageView;
    private TextView mTextView;
    private TextView mRedCircleView;

    public CustomImageTextView(Context context) {
        this(context, null);
    }

    public CustomImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            if (a.hasValue(0)) {
                mImageView.setImageDrawable(a.getDrawable(0));
            }
            if (a.hasValue(1)) {
                mTextView.setText(a.getText(1));
            }
            a.recycle();
        }
    }

    private void init(Context context) {
        mImageView = new ImageView(context);
        mImageView.setId(ID_IMAGE);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(CENTER_HORIZONTAL);
        addView(mImageView, imageParams);

        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView.setTextColor(Color.parseColor("#333333"));
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mTextView, textParams);
        placeText(textParams);

        int badgeSize = dp(16);
        mRedCircleView = new TextView(context);
        mRedCircleView.setGravity(Gravity.CENTER);
        mRedCircleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mRedCircleView.setTextColor(Color.WHITE);
        mRedCircleView.setMinWidth(badgeSize);
        mRedCircleView.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(badgeSize / 2f);
        mRedCircleView.setBackgroundDrawable(background);
        mRedCircleView.setVisibility(View.GONE);
        // The badge straddles the top right corner of the image.
        LayoutParams badgeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, badgeSize);
        badgeParams.addRule(ALIGN_TOP, ID_IMAGE);
        badgeParams.addRule(ALIGN_RIGHT, ID_IMAGE);
        badgeParams.rightMargin = -badgeSize / 2;
        addView(mRedCircleView, badgeParams);
    }

    private void placeText(LayoutParams params) {
        params.addRule(BELOW, ID_IMAGE);
        params.addRule(CENTER_HORIZONTAL);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置图片宽高，单位px
     */
    public void setImageParams(int width, int height) {
        LayoutParams params = (LayoutParams) mImageView.getLayoutParams();
        params.width = width;
        params.height = height;
        mImageView.setLayoutParams(params);
    }

    /**
     * 设置文字的布局参数，文字始终在图片下方居中
     */
    public void setTextParams(LayoutParams params) {
        placeText(params);
        mTextView.setLayoutParams(params);
    }

    /**
     * 加载网络图片
     *
     * @param url        图片地址
     * @param defaultRes 加载中、地址为空或失败时显示的图片，0为不显示
     */
    public void setImageResource(String url, int defaultRes) {
        ImageLoader.getInstance().displayImage(url, mImageView, defaultRes);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    /**
     * @param size 文字大小，单位sp
     */
    public void setTextSize(int size) {
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setSingleLine() {
        mTextView.setSingleLine();
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * 设置右上角红色数字，空或"0"时隐藏
     */
    public void setRedCircleNumber(String number) {
        if (TextUtils.isEmpty(number) || "0".equals(number)) {
            mRedCircleView.setVisibility(View.GONE);
        } else {
            mRedCircleView.setText(number);
            mRedCircleView.setVisibility(View.VISIBLE);
        }
    }
}
