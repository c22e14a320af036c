package com.cydelix.library.view.banner.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可回收、可循环的PagerAdapter
 * Subclasses give the real page count and build a page with getView. While looping (the default)
 * the pager sees LOOP_TIMES rounds of the real pages and page n shows real page
 * n % getRealCount(); pages that leave the pager are kept and handed back to getView as
 * convertView.
 */
public abstract class RecyleAdapter extends PagerAdapter {

    // Kept moderate: ViewPager scrolls to position * width in int pixels.
    private static final int LOOP_TIMES = 1000;

    private boolean mIsLoop = true;
    private List<View> mRecycledViews = new ArrayList<View>();

    public RecyleAdapter(Context context) {
    }

    public abstract int getRealCount();

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public void setLoop(boolean loop) {
        mIsLoop = loop;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A single page does not loop, so it cannot be swiped away.
        return mIsLoop && getRealCount() > 1 ? getRealCount() * LOOP_TIMES : getRealCount();
    }

    /**
     * The real page shown at a pager position.
     */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = mRecycledViews.isEmpty() ? null : mRecycledViews.remove(mRecycledViews.size() - 1);
        View view = getView(getRealPosition(position), convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mRecycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
