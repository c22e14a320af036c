package com.cydelix.library.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 下拉刷新容器
 * Holds a header and one content view. Pulling down while the handler allows it moves both down;
 * a release past the header height starts a refresh, and refreshComplete() scrolls back.
 */
public class PtrFrameLayout extends ViewGroup {

    protected static final byte PTR_STATUS_INIT = 1;
    protected static final byte PTR_STATUS_PREPARE = 2;
    protected static final byte PTR_STATUS_LOADING = 3;
    protected static final byte PTR_STATUS_COMPLETE = 4;

    // A finger move of 17 px moves the header 10 px.
    private static final float RESISTANCE = 1.7f;
    private static final int DURATION_TO_HEADER = 200;
    private static final int DURATION_TO_CLOSE = 300;

    private View mHeaderView;
    private View mContent;
    private int mHeaderHeight;
    private PtrHandler mPtrHandler;

    private byte mStatus = PTR_STATUS_INIT;
    private int mCurrentPos;
    private float mPendingOffset;
    private boolean mAutoRefreshPending;

    private boolean mDisableWhenHorizontalMove;
    private boolean mPreventForHorizontal;
    private boolean mIsUnderTouch;
    private boolean mHasSendCancelEvent;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private MotionEvent mLastMoveEvent;
    private int mTouchSlop;

    private ScrollChecker mScrollChecker;

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScrollChecker = new ScrollChecker(context);
    }

    /**
     * Sets the view shown above the content while it is pulled down.
     */
    protected void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = header;
        addView(header);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the one child that is not the header.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
            }
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /**
     * With true, a gesture that starts sideways is left to the content (for example a banner
     * pager in a list header) and does not pull the header.
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /**
     * Shows the header and starts a refresh as if the user had pulled. Does nothing while a
     * refresh is already running.
     */
    public void autoRefresh() {
        if (mStatus != PTR_STATUS_INIT && mStatus != PTR_STATUS_PREPARE) {
            return;
        }
        mStatus = PTR_STATUS_LOADING;
        onUIPositionChange(mCurrentPos, mStatus);
        if (mHeaderHeight > 0) {
            mScrollChecker.tryScrollTo(mHeaderHeight, DURATION_TO_HEADER);
        } else {
            // Not measured yet: the header is opened after the first layout.
            mAutoRefreshPending = true;
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    /**
     * Ends the running refresh and scrolls the header away. Without a running refresh nothing
     * happens.
     */
    public final void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        mAutoRefreshPending = false;
        onUIPositionChange(mCurrentPos, mStatus);
        // While the finger holds the header open it follows the finger; the release scrolls it
        // back.
        if (!mIsUnderTouch || mCurrentPos == 0) {
            mScrollChecker.tryScrollTo(0, DURATION_TO_CLOSE);
        }
    }

    /**
     * Called on every move of the header and on every status change.
     *
     * @param currentPos how far the content is below its rest position, in px
     */
    protected void onUIPositionChange(int currentPos, byte status) {
    }

    protected int getHeaderHeight() {
        return mHeaderHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            mHeaderHeight = mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (mContent != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            // The header sits just above the content, so it is clipped away at rest.
            int top = paddingTop + lp.topMargin + mCurrentPos - mHeaderHeight;
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + mCurrentPos;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mAutoRefreshPending && mHeaderHeight > 0) {
            mAutoRefreshPending = false;
            mScrollChecker.tryScrollTo(mHeaderHeight, DURATION_TO_HEADER);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsUnderTouch = true;
                mHasSendCancelEvent = false;
                mPreventForHorizontal = false;
                mPendingOffset = 0;
                mDownX = e.getX();
                mDownY = e.getY();
                mLastY = e.getY();
                // A touch stops the header where it is; the release decides where it goes.
                mScrollChecker.abort();
                super.dispatchTouchEvent(e);
                return true;

            case MotionEvent.ACTION_MOVE:
                mLastMoveEvent = e;
                float offsetY = e.getY() - mLastY;
                mLastY = e.getY();
                if (mDisableWhenHorizontalMove && !mPreventForHorizontal && mCurrentPos == 0) {
                    float dx = Math.abs(e.getX() - mDownX);
                    float dy = Math.abs(e.getY() - mDownY);
                    if (dx > mTouchSlop && dx > dy) {
                        mPreventForHorizontal = true;
                    }
                }
                if (mPreventForHorizontal) {
                    return super.dispatchTouchEvent(e);
                }
                boolean moveDown = offsetY > 0;
                if (moveDown && mCurrentPos == 0 && !mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                    return super.dispatchTouchEvent(e);
                }
                if (moveDown || mCurrentPos > 0) {
                    movePos(offsetY / RESISTANCE);
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsUnderTouch = false;
                if (mCurrentPos > 0) {
                    onRelease();
                    if (mHasSendCancelEvent) {
                        // The content already got a cancel, so it must not see this release as a
                        // click.
                        return true;
                    }
                }
                return super.dispatchTouchEvent(e);
        }
        return super.dispatchTouchEvent(e);
    }

    private void onRelease() {
        if (mStatus == PTR_STATUS_LOADING) {
            // A refresh keeps the header fully shown.
            mScrollChecker.tryScrollTo(mHeaderHeight, DURATION_TO_HEADER);
        } else if (mStatus == PTR_STATUS_PREPARE && mCurrentPos >= mHeaderHeight) {
            mStatus = PTR_STATUS_LOADING;
            onUIPositionChange(mCurrentPos, mStatus);
            mScrollChecker.tryScrollTo(mHeaderHeight, DURATION_TO_HEADER);
            mPtrHandler.onRefreshBegin(this);
        } else {
            mScrollChecker.tryScrollTo(0, DURATION_TO_CLOSE);
        }
    }

    /**
     * Moves header and content by offset px, never above the rest position. Fractions are kept
     * until they add up to a whole pixel.
     */
    private void movePos(float offset) {
        mPendingOffset += offset;
        int delta = (int) mPendingOffset;
        mPendingOffset -= delta;
        int to = Math.max(0, mCurrentPos + delta);
        int change = to - mCurrentPos;
        if (change == 0) {
            return;
        }
        if (mIsUnderTouch) {
            if (to > 0 && !mHasSendCancelEvent && mLastMoveEvent != null) {
                // The pull takes the gesture over: the content must drop its own press or scroll.
                sendCancelEvent();
            } else if (to == 0 && mHasSendCancelEvent && mLastMoveEvent != null) {
                // Pushed back to rest with the finger down: hand the gesture back to the content.
                sendDownEvent();
            }
        }
        mCurrentPos = to;
        mHeaderView.offsetTopAndBottom(change);
        mContent.offsetTopAndBottom(change);
        invalidate();

        if (mCurrentPos > 0 && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
        } else if (mCurrentPos == 0 && (mStatus == PTR_STATUS_PREPARE || mStatus == PTR_STATUS_COMPLETE)) {
            mStatus = PTR_STATUS_INIT;
        }
        onUIPositionChange(mCurrentPos, mStatus);
    }

    private void sendCancelEvent() {
        mHasSendCancelEvent = true;
        MotionEvent last = mLastMoveEvent;
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime(), MotionEvent.ACTION_CANCEL,
                last.getX(), last.getY(), last.getMetaState());
        super.dispatchTouchEvent(e);
        e.recycle();
    }

    private void sendDownEvent() {
        mHasSendCancelEvent = false;
        MotionEvent last = mLastMoveEvent;
        MotionEvent e = MotionEvent.obtain(last.getDownTime(), last.getEventTime(), MotionEvent.ACTION_DOWN,
                last.getX(), last.getY(), last.getMetaState());
        super.dispatchTouchEvent(e);
        e.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScrollChecker.abort();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Animates the header to a position, one frame at a time.
     */
    private class ScrollChecker implements Runnable {
        private final Scroller mScroller;
        private int mLastFlingY;

        ScrollChecker(Context context) {
            mScroller = new Scroller(context);
        }

        void tryScrollTo(int to, int duration) {
            abort();
            if (mCurrentPos == to) {
                if (to == 0 && mStatus == PTR_STATUS_COMPLETE) {
                    mStatus = PTR_STATUS_INIT;
                    onUIPositionChange(mCurrentPos, mStatus);
                }
                return;
            }
            mLastFlingY = 0;
            mPendingOffset = 0;
            mScroller.startScroll(0, 0, 0, to - mCurrentPos, duration);
            postOnAnimation(this);
        }

        @Override
        public void run() {
            boolean finish = !mScroller.computeScrollOffset() || mScroller.isFinished();
            int curY = mScroller.getCurrY();
            int deltaY = curY - mLastFlingY;
            mLastFlingY = curY;
            if (deltaY != 0) {
                movePos(deltaY);
            }
            if (!finish) {
                postOnAnimation(this);
            }
        }

        void abort() {
            removeCallbacks(this);
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
        }
    }
}
