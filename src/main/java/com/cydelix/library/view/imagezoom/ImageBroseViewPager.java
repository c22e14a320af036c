/*
 * A HackyViewPager whose touch paging can be turned off with setEnableTouchScroll, and which can
 * take an adapter and a start page in one call.
 */
package com.cydelix.library.view.imagezoom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ImageBroseViewPager extends HackyViewPager {
    private boolean mIsEnable = true;

    public ImageBroseViewPager(Context context) {
        super(context);
    }

    public ImageBroseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mIsEnable) {
            try {
                // If the superclass throws on a bad pointer index, returning false leaves the
                // event with the child view.
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                // ignore pointer index errors and don't intercept
            }
            return false;
        }

        // While disabled, every event is intercepted and onTouchEvent returns false, so neither
        // the pages nor the pager act on the gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsEnable) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setAdapter(PagerAdapter adapter, int firstItem) {
        super.setAdapter(adapter);
        // Passing false jumps straight to firstItem with no scroll animation.
        setCurrentItem(firstItem, false);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setEnableTouchScroll(boolean enable) {
        mIsEnable = enable;
    }

}
