/*
 * Draws a vertical picker that shows an ArrayWheelAdapter's items around a centred current item,
 * and turns them by drag or fling. Touch moves and Scroller steps both pass pixel deltas to
 * doScroll. doScroll adds them to mScrollOffset, folds whole rows into the current index and
 * notifies the changing listeners. When a gesture or fling ends, justify animates the leftover
 * offset back to zero through computeScroll. onDraw reads only mCurrentItem and mScrollOffset, so
 * each state change is followed by invalidate; without an adapter, or with an empty one, nothing
 * is drawn and touches are not consumed.
 */
package com.cydelix.library.view.wheelSelection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import com.cydelix.library.view.wheelSelection.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * The current item sits between two lines in the middle; dragging or flinging turns the wheel, and
 * on release it settles with one item centred.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int COLOR_CURRENT_TEXT = 0xFF333333;
    private static final int COLOR_OTHER_TEXT = 0xFF999999;
    private static final int COLOR_LINE = 0xFFDDDDDD;
    /**
     * Duration in ms of the settle animation that justify starts.
     */
    private static final int JUSTIFY_DURATION = 300;

    private ArrayWheelAdapter<?> mAdapter;
    /**
     * Index of the row drawn at the centre; setViewAdapter and doScroll keep it within the
     * adapter's list.
     */
    private int mCurrentItem = 0;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * How far the items are drawn below the place where the current item is centred, in px. It
     * stays within half an item while scrolling, and within one item past either end.
     */
    private int mScrollOffset;

    /**
     * Called in the order added; a listener added twice is called twice.
     */
    private List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

    private Paint mTextPaint;
    private Paint mLinePaint;

    private Scroller mScroller;
    /**
     * Scroller Y last read by computeScroll, so each frame passes only the change since then to
     * doScroll; it is reset to 0 before every animation that starts at 0.
     */
    private int mLastScrollY;
    private VelocityTracker mVelocityTracker;
    /**
     * Where the gesture began, used only for the touch-slop test.
     */
    private float mDownY;
    /**
     * Touch Y already turned into scrolling; whole pixels only.
     */
    private float mLastTouchY;
    private boolean mIsDragging;
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(COLOR_LINE);
        // One density-independent pixel wide, never thinner than 1 px.
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));

        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * 设置数据适配器
     * The current item index is kept; if the new list is shorter, its last item becomes current.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        // Example: current 7 with a new 5-item list makes item 4 current and notifies listeners;
        // an empty list makes 0 current.
        if (mCurrentItem >= adapter.getItemsCount()) {
            changeCurrentItem(Math.max(0, adapter.getItemsCount() - 1));
        }
        // Row height follows the text size, so layout must be redone.
        mTextPaint.setTextSize(adapter.getTextSize());
        // A running fling would otherwise keep turning the wheel over the new list.
        mScroller.forceFinished(true);
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * 设置可见条目数
     */
    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Centres the item at once. An index outside the list is ignored; a change notifies the
     * changing listeners.
     */
    public void setCurrentItem(int index) {
        if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount()) {
            return;
        }
        // Stops a fling or settle, which would otherwise move the wheel off the chosen item.
        mScroller.forceFinished(true);
        mScrollOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    private void changeCurrentItem(int index) {
        // Setting the same index notifies no one.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private int getItemHeight() {
        // Each row is twice as high as the text.
        return mAdapter == null ? 0 : (int) (mTextPaint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = getItemHeight();
        float textWidth = 0;
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getItemsCount(); i++) {
                textWidth = Math.max(textWidth, mTextPaint.measureText(mAdapter.getItemText(i)));
            }
        }
        // Example: 36 px text gives 72 px rows; with a widest text of 100 px the wanted width is
        // 172 px plus padding.
        int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        // With 72 px rows and 5 visible items the wanted height is 360 px plus padding;
        // resolveSize then applies the parent's limits.
        int height = itemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        if (mAdapter == null || mAdapter.getItemsCount() == 0 || itemHeight == 0) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        float centerX = (left + right) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        // At least 1 so the alpha division below cannot divide by zero.
        float halfHeight = Math.max(1, centerY - getPaddingTop());

        // The two lines bound the centre row, one row high.
        canvas.drawLine(left, centerY - itemHeight / 2f, right, centerY - itemHeight / 2f, mLinePaint);
        canvas.drawLine(left, centerY + itemHeight / 2f, right, centerY + itemHeight / 2f, mLinePaint);

        canvas.save();
        canvas.clipRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifts the baseline so the text is centred vertically on y.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int current = Math.min(mCurrentItem, mAdapter.getItemsCount() - 1);
        // Example: halfHeight 180 and 72 px rows give 4 rows each side, enough to fill the view
        // even with an offset of one row.
        int rows = (int) (halfHeight / itemHeight) + 2;
        for (int i = -rows; i <= rows; i++) {
            int index = current + i;
            if (index < 0 || index >= mAdapter.getItemsCount()) {
                continue;
            }
            // A positive offset moves every row down, bringing earlier items towards the centre.
            float y = centerY + i * itemHeight + mScrollOffset;
            float distance = Math.abs(y - centerY);
            // Only the row within half a row of the centre gets the dark colour.
            mTextPaint.setColor(distance < itemHeight / 2f ? COLOR_CURRENT_TEXT : COLOR_OTHER_TEXT);
            // Rows fade towards the top and bottom edges.
            mTextPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / halfHeight)));
            // Example for the fade: a row 90 px from the centre with halfHeight 180 gets alpha
            // 127; rows far out keep at least 51.
            canvas.drawText(mAdapter.getItemText(index), centerX, y + baselineShift, mTextPaint);
        }
        canvas.restore();
    }

    /**
     * Turns the wheel by delta px (positive shows earlier items), making the item nearest the
     * middle the current one.
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        if (mAdapter == null || mAdapter.getItemsCount() == 0 || itemHeight == 0) {
            return;
        }
        int count = mAdapter.getItemsCount();
        int current = Math.max(0, Math.min(mCurrentItem, count - 1));
        mScrollOffset += delta;
        // Example with 72 px rows: offset 0 and delta +50 give 50, which rounds to 1 step, so the
        // previous item becomes current and the offset becomes 50 - 72 = -22, drawing it 22 px
        // above the centre.
        int steps = Math.round((float) mScrollOffset / itemHeight);
        // At the ends pos is clamped, so the offset is not reduced and keeps growing until the
        // limit below.
        int pos = Math.max(0, Math.min(count - 1, current - steps));
        mScrollOffset -= (current - pos) * itemHeight;
        // Past either end the wheel gives way by at most one row, and a fling stops there.
        if (pos == 0 && mScrollOffset > itemHeight) {
            mScrollOffset = itemHeight;
            // computeScroll then finds the scroller finished and calls justify, which pulls the
            // wheel back.
            mScroller.forceFinished(true);
        } else if (pos == count - 1 && mScrollOffset < -itemHeight) {
            mScrollOffset = -itemHeight;
            mScroller.forceFinished(true);
        }
        // Listeners are told of each row crossed during a drag or fling, not only at rest.
        changeCurrentItem(pos);
        invalidate();
    }

    /**
     * Scrolls back so that the current item is exactly centred.
     */
    private void justify() {
        if (mScrollOffset != 0) {
            mLastScrollY = 0;
            // Scrolls from 0 to -offset; computeScroll feeds the steps to doScroll, whose sum
            // cancels the offset, e.g. offset 30 is undone by 30 px of upward steps over 300 ms.
            mScroller.startScroll(0, 0, 0, -mScrollOffset, JUSTIFY_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            int delta = y - mLastScrollY;
            mLastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // A finished fling is followed by a settle; a finished settle leaves offset 0, so
            // justify does nothing more and the loop stops.
            if (mScroller.isFinished()) {
                justify();
            } else {
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means the rest of the gesture is not delivered here.
        if (!isEnabled() || mAdapter == null || mAdapter.getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching the wheel stops a running fling or settle where it is.
                mScroller.forceFinished(true);
                mDownY = event.getY();
                mLastTouchY = mDownY;
                mIsDragging = false;
                // Keeps a scrolling parent from taking the vertical drag.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop, the first drag move also includes the distance moved inside
                // the slop.
                if (!mIsDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mIsDragging = true;
                }
                if (mIsDragging) {
                    int delta = (int) (event.getY() - mLastTouchY);
                    // Only whole pixels are consumed; the rest carries over to the next move.
                    mLastTouchY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in px per second, capped at the platform's maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                // A finger moving down gives a positive velocity and positive deltas, so the fling
                // shows earlier items.
                if (mIsDragging && Math.abs(velocityY) > mMinFlingVelocity) {
                    mLastScrollY = 0;
                    // The fling has no bounds of its own; doScroll stops it one row past either
                    // end.
                    mScroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    justify();
                }
                // A fresh tracker is obtained on the next gesture's first event.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles where it stopped, without a fling.
                justify();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        // All events of the gesture are consumed so the view keeps receiving them.
        return true;
    }
}
