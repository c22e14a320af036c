/*
 * Builds a fixed pull-to-refresh header of a small spinner and a grey caption, and hands it to
 * PtrFrameLayout during construction. The parent calls onUIPositionChange on every move and status
 * change. This class maps the status to the spinner's visibility and the caption, then passes the
 * position on to an optional listener.
 */
package com.cydelix.library.view.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带经典头部的下拉刷新
 * The header is a centred line with a small spinner and a text telling what a release does.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private ProgressBar mProgressBar;
    private TextView mTitleText;

    private OnPositionChangedListener mOnPositionChangedListener;

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header has to be a child before inflation ends, since onFinishInflate takes the last
        // child that is not the header as the content.
        initHeader(context);
    }

    private void initHeader(Context context) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, padding, 0, padding);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Half the padding; at density 2.0 the 15 dp padding is 30 px, leaving a 15 px gap before
        // the text.
        progressParams.rightMargin = padding / 2;
        header.addView(mProgressBar, progressParams);

        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTitleText.setTextColor(Color.parseColor("#999999"));
        mTitleText.setText("下拉刷新");
        header.addView(mTitleText);

        setHeaderView(header);
    }

    @Override
    protected void onUIPositionChange(int currentPos, byte status) {
        if (status == PTR_STATUS_LOADING) {
            mProgressBar.setVisibility(View.VISIBLE);
            mTitleText.setText("正在刷新...");
        } else if (status == PTR_STATUS_COMPLETE) {
            mProgressBar.setVisibility(View.GONE);
            mTitleText.setText("刷新完成");
        } else {
            // INIT and PREPARE land here; with a 60 px header, 59 px shows the pull text and 60 px
            // the release text, matching onRelease's >= test.
            mProgressBar.setVisibility(View.GONE);
            // Past the header height a release starts the refresh.
            mTitleText.setText(currentPos >= getHeaderHeight() ? "释放立即刷新" : "下拉刷新");
        }
        // Runs for animated moves as well as finger moves.
        if (mOnPositionChangedListener != null) {
            mOnPositionChangedListener.onPositionChanged(currentPos);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        mOnPositionChangedListener = listener;
    }

    /**
     * 头部位置变化的回调
     */
    public interface OnPositionChangedListener {
        /**
         * @param newY how far the content is pulled below its rest position, in px (0 at rest)
         */
        void onPositionChanged(int newY);
    }
}
