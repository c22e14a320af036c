package com.cydelix.yml.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下翻页的ViewPager。The pages are the child views written inside it in the layout, in order:
 * page 0 the project's basic info, page 1 its detail. A drag turns the page only when the current
 * page's content is already at its end in that direction. Each page change posts event 257 on
 * project_eventsource with true when the detail page has come up to the top, false when back on
 * page 0.
 */
public class CustomVerticalViewpager extends ViewPager {

    private List<View> pages = new ArrayList<View>();
    private float downY;

    public CustomVerticalViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EventBus.getInstance().post(new Event("project_eventsource", 257, position == 1));
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A ViewPager lays out only the views its adapter gave it, so the layout's children are
        // handed back as pages. They stay attached, so the activity finds their views before the
        // first layout.
        for (int i = 0; i < getChildCount(); i++) {
            pages.add(getChildAt(i));
        }
        setAdapter(new PagesAdapter());
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    /**
     * Whether the current page's content can still scroll in the finger's direction (dy > 0 is a
     * pull down).
     */
    private boolean canPageScroll(float dy) {
        if (pages.isEmpty()) {
            return false;
        }
        View page = pages.get(getCurrentItem());
        if (page instanceof CustomProjectDetailView) {
            return dy > 0 && ((CustomProjectDetailView) page).getViewScrollY() > 0;
        }
        return page.canScrollVertically(dy > 0 ? -1 : 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Up from the last page or down from the first has nowhere to go.
            boolean noPage = dy < 0 ? getCurrentItem() >= pages.size() - 1 : getCurrentItem() == 0;
            if (dy == 0 || noPage || canPageScroll(dy)) {
                return false;
            }
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Give the child its own coordinates back.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * 释放页面和监听
     */
    public void onDestory() {
        clearOnPageChangeListeners();
        setAdapter(null);
        pages.clear();
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            if (page.getParent() == null) {
                container.addView(page);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                // Cancel the horizontal slide and move the page by its height instead.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        }
    }
}
