package com.cydelix.library.view.imagezoom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable PhotoView pages. A multi-touch zoom can make ViewPager's own intercept
 * fail with a pointer index IllegalArgumentException; that event is then left to the page.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * 设置适配器并直接显示第firstItem页
     */
    public void setAdapter(PagerAdapter adapter, int firstItem) {
        setAdapter(adapter);
        setCurrentItem(firstItem, false);
    }
}
