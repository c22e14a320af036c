package com.cydelix.library.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cydelix.library.view.banner.indicator.CircleIndicator;
import com.cydelix.library.view.banner.indicator.RecyleAdapter;
import com.cydelix.library.view.banner.slideview.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限轮播图
 * A looping ViewPager of slides with a dot indicator over it. After startAutoScroll it moves to
 * the next slide every few seconds, pausing while a finger is down or the view is detached.
 */
public class InfiniteIndicatorLayout extends RelativeLayout {

    private static final long AUTO_SCROLL_INTERVAL = 3000;

    private ViewPager mViewPager;
    private CircleIndicator mIndicator;
    private SliderAdapter mAdapter;
    private List<BaseSliderView> mSliders = new ArrayList<BaseSliderView>();

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsAutoScroll = false;
    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdapter.getRealCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
            mHandler.postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mViewPager = new ViewPager(context);
        mAdapter = new SliderAdapter(context);
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicator = new CircleIndicator(context);
        addView(mIndicator);
        mIndicator.setViewPager(mViewPager);
        setIndicatorPosition(IndicatorPosition.Center_Bottom);
    }

    /**
     * 添加一页
     * The pager then shows the first slide again.
     */
    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        notifySlidersChanged();
    }

    /**
     * 移除所有页
     */
    public void removeAllSilder() {
        mSliders.clear();
        notifySlidersChanged();
    }

    public int getSilderCount() {
        return mSliders.size();
    }

    private void notifySlidersChanged() {
        mAdapter.notifyDataSetChanged();
        // Starting mid-way lets the banner be swiped back as far as forwards.
        int count = mAdapter.getCount();
        mViewPager.setCurrentItem(count > mAdapter.getRealCount() ? count / 2 : 0, false);
        mIndicator.notifyDataSetChanged();
    }

    /**
     * 设置指示器位置
     */
    public void setIndicatorPosition(IndicatorPosition position) {
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int rule : position.mRules) {
            params.addRule(rule);
        }
        params.setMargins(margin, margin, margin, margin);
        mIndicator.setLayoutParams(params);
    }

    /**
     * 开始自动轮播
     */
    public void startAutoScroll() {
        mIsAutoScroll = true;
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.postDelayed(mScrollRunnable, AUTO_SCROLL_INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The timer waits while the user holds or drags a slide, and starts over on release.
        if (mIsAutoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mScrollRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mScrollRunnable);
                mHandler.postDelayed(mScrollRunnable, AUTO_SCROLL_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsAutoScroll) {
            mHandler.removeCallbacks(mScrollRunnable);
            mHandler.postDelayed(mScrollRunnable, AUTO_SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * 指示器位置
     */
    public enum IndicatorPosition {
        Center_Bottom(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);

        final int[] mRules;

        IndicatorPosition(int... rules) {
            mRules = rules;
        }
    }

    private class SliderAdapter extends RecyleAdapter {

        SliderAdapter(Context context) {
            super(context);
        }

        @Override
        public int getRealCount() {
            return mSliders.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return mSliders.get(position).getView();
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a change, so removed or reordered slides never linger.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
