package com.cydelix.library.view.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器
 * One dot per page of the ViewPager, the current one opaque. With a RecyleAdapter the dots
 * count its real pages.
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    private ViewPager mViewPager;
    private int mCurrentPage;
    private float mRadius;
    private float mSpacing;
    private Paint mPaint;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3.5f * density;
        mSpacing = 8 * density;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 绑定ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = getRealPosition(mViewPager.getCurrentItem());
        requestLayout();
        invalidate();
    }

    /**
     * Re-reads the page count, after pages were added to or removed from the adapter.
     */
    public void notifyDataSetChanged() {
        if (mViewPager != null) {
            mCurrentPage = getRealPosition(mViewPager.getCurrentItem());
        }
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof RecyleAdapter) {
            return ((RecyleAdapter) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    private int getRealPosition(int position) {
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof RecyleAdapter) {
            return ((RecyleAdapter) adapter).getRealPosition(position);
        }
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        int width = (int) (count * 2 * mRadius + Math.max(0, count - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // The row of dots is centred in the view.
        float rowWidth = count * 2 * mRadius + (count - 1) * mSpacing;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + mRadius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrentPage ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(startX + i * (2 * mRadius + mSpacing), centerY, mRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = getRealPosition(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
