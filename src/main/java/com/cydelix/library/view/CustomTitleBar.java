/*
 * Inflates a title bar with a left button, a title and a right button, and offers setters for
 * their text, colors, drawables and visibility. The views are looked up once in init, and most
 * setters null-check them before use; the right-button alpha and enabled setters do not. Clicks on
 * both buttons come back to onClick, which passes them to an OnCustomTitlebarClickListener when
 * one is set. Without a listener, the left button finishes the hosting Activity and the right
 * button does nothing.
 */
package com.cydelix.library.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.library.R;

/**
 * 简单的titlebar，需要定制
 */

public class CustomTitleBar extends RelativeLayout implements View.OnClickListener {

    private Context mContext;

    private RelativeLayout mRl;
    private TextView mTvClickLeft;
    private TextView mTvClickRight;
    private TextView mTvTitle;

    private OnCustomTitlebarClickListener mOnCustomClickListener;


    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so the layout is always inflated and both buttons always
     * report to onClick.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_titlebar, this, true);
        mRl = (RelativeLayout) view.findViewById(R.id.rl_custom_title);
        mTvClickLeft = (TextView) view.findViewById(R.id.btn_custom_title_left);
        mTvClickRight = (TextView) view.findViewById(R.id.btn_custom_title_right);
        mTvTitle = (TextView) view.findViewById(R.id.tv_custom_title);

        //注册监听
        mTvClickLeft.setOnClickListener(this);
        mTvClickRight.setOnClickListener(this);
    }

    /**
     * 设置标题栏颜色
     *
     * @param color
     */
    public void setTitleBackground(int color) {
        if (mRl != null) {
            mRl.setBackgroundColor(color);
        }
    }

    /**
     * 设置左边按钮图片
     *
     * @param drawable
     */
    public void setLeftBtnDrawable(Drawable drawable) {
        if (mTvClickLeft != null) {
            if (drawable != null) {
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first; null clears the left drawable.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            mTvClickLeft.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置返回按钮文字
     *
     * @param resId
     */
    public void setBackButtonText(int resId) {
        if (mTvClickLeft != null) {
            mTvClickLeft.setText(resId);
        }
    }

    public void setBackButtonText(String text) {
        if (mTvClickLeft != null) {
            mTvClickLeft.setText(text);
        }
    }

    public void setBackButtonColor(int color) {
        if (mTvClickLeft != null) {
            mTvClickLeft.setTextColor(color);
        }
    }

    public void setBackButtonVisibility(int visibility) {
        if (mTvClickLeft != null) {
            mTvClickLeft.setVisibility(visibility);
        }
    }

    /**
     * 设置标题文字
     *
     * @param resId
     */
    public void setTitle(int resId) {
        if (mTvTitle != null) {
            mTvTitle.setText(resId);
        }
    }

    public void setTitle(String text) {
        if (mTvTitle != null) {
            mTvTitle.setText(text);
        }
    }

    public void setTitleRightDrawables(Drawable drawable) {
        if (mTvTitle != null) {
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            } else {
                // With no drawable, the padding is reset to zero so no gap is left beside the
                // title text.
                mTvTitle.setCompoundDrawablePadding(0);
            }
            mTvTitle.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setTitleRightDrawablePadding(int padding) {
        if (mTvTitle != null) {
            mTvTitle.setCompoundDrawablePadding(padding);
        }
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public void setTitleColor(int color) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(color);
        }
    }

    public void setTitleSize(float size) {
        if (mTvTitle != null) {
            // TextView.setTextSize with a bare float reads the size in scaled pixels.
            mTvTitle.setTextSize(size);
        }
    }

    /**
     * 设置右边文字
     *
     * @param resId
     */
    public void setClickRightText(int resId) {
        if (mTvClickRight != null) {
            // Setting the right text also makes the right button visible.
            mTvClickRight.setVisibility(VISIBLE);
            mTvClickRight.setText(resId);
        }
    }

    public void setClickRightText(String text) {
        if (mTvClickRight != null) {
            mTvClickRight.setVisibility(VISIBLE);
            mTvClickRight.setText(text);
        }
    }

    public void setClickRightAlpha(int alpha) {
        // Shows the button if it is hidden, then colors its text white at the given alpha in
        // Color.argb's 0–255 range; for example, 128 gives roughly half-transparent white.
        if (mTvClickRight.getVisibility() != VISIBLE) {
            mTvClickRight.setVisibility(VISIBLE);
        }
        mTvClickRight.setTextColor(Color.argb(alpha, 255, 255, 255));
    }

    public void setClickRightRedAlpha(int alpha) {
        if (mTvClickRight.getVisibility() != VISIBLE) {
            mTvClickRight.setVisibility(VISIBLE);
        }
        // Same as setClickRightAlpha, but the text is the red 180, 37, 44 at that alpha.
        mTvClickRight.setTextColor(Color.argb(alpha, 180, 37, 44));
    }

    /**
     * The button is shown first, and the flag then goes straight to setEnabled.
     */
    public void setClickRightEnabled(boolean alpha) {
        if (mTvClickRight.getVisibility() != VISIBLE) {
            mTvClickRight.setVisibility(VISIBLE);
        }
        mTvClickRight.setEnabled(alpha);
    }

    /**
     * 设置右边文字颜色
     */
    public void setClickRightTextColor(int color) {
        if (mTvClickRight != null) {
            mTvClickRight.setTextColor(color);
        }
    }

    public void setClickRightBackground(int id){
        if(mTvClickRight != null){
            mTvClickRight.setBackgroundResource(id);
        }
    }

    public void setClickRightBackground(Drawable drawable){
        if(mTvClickRight != null){

        }
    }

    public void setClickRightBackgroundColor(int color){
        if(mTvClickRight != null){
            mTvClickRight.setBackgroundColor(color);
        }

    }

    public void setClickRightVisibility(int visibility){
        if(mTvClickRight != null){
            mTvClickRight.setVisibility(visibility);
        }
    }

    /**
     * 设置右边按钮图片
     *
     * @param drawable
     */
    public void setClickRightCompoundDrawables(Drawable drawable) {
        if (mTvClickRight != null) {
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            // The drawable goes on the right side of the button, sized to its minimum bounds.
            mTvClickRight.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onClick(View v) {
        Activity activity = null;
        Context context = getContext();
        // Only an Activity context can be finished; any other context leaves activity null.
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        int id = v.getId();
        if (id == R.id.btn_custom_title_left) {
            // A listener replaces the default, so once one is set the left click no longer
            // finishes the Activity.
            if (mOnCustomClickListener != null) {
                mOnCustomClickListener.onTitlebarLeftClick();
            } else {
                if (activity != null) {
                    activity.finish();
                }
            }
        } else if (id == R.id.btn_custom_title_right) {
            // Without a listener, a right click has no effect.
            if (mOnCustomClickListener != null) {
                mOnCustomClickListener.onTitlebarRightClick();
            }
        }
    }

    public void setOnCustomClickListener(OnCustomTitlebarClickListener listener) {
        mOnCustomClickListener = listener;
    }

    /**
     * 左右点击事件
     */
    public interface OnCustomTitlebarClickListener {
        public void onTitlebarLeftClick();

        public void onTitlebarRightClick();
    }
}
