/*
 * Horizontal scroll row with an 85dp trailing area that snaps fully open or fully closed when the
 * finger lifts. Down and move events first notify the SlidingButtonListener with this view, then
 * scroll normally. Up and cancel are consumed here and replaced by the snap in changeScrollx.
 * isOpen records the last snap target.
 */
package com.cydelix.yml.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.cydelix.library.app.ScreenUtils;

public class SlidingDeleteView extends HorizontalScrollView {

	// 菜单宽度
	private int mScrollWidth;
	private Boolean once = false;//是否只执行一次
	private Boolean isOpen = false;//是否打开
	private SlidingButtonListener mSlidingButtonListener;

	public SlidingDeleteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	public SlidingDeleteView(Context context) {
		this(context, null);
	}

	public SlidingDeleteView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!once) {
			once = true;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Each changed layout jumps back to the closed position without animation.
		if (changed) {
			//隐藏菜单
			this.scrollTo(0 , 0);
			mScrollWidth = ScreenUtils.dp(85);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean isConsumed = false;
		int action = ev.getAction();
		switch (action){
			// DOWN and MOVE fall through into default, so the listener is told first and the base
			// class still scrolls.
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_DOWN:
				if (mSlidingButtonListener != null) {
					mSlidingButtonListener.onDownOrMove(this);
				}
			default:
				isConsumed = super.onTouchEvent(ev);
				break;
			// Up and cancel are not passed to the base class, so changeScrollx alone decides where
			// the row ends up.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// 进行自动滚动的处理.
				changeScrollx();
				isConsumed = true;
				break;
		}
		return isConsumed;
	}

	/**
	 * 根据当前scroll的情况，选择是显示删除按钮还是恢复原样.
	 */
	public void changeScrollx() {
		// Halfway rule. At density 2, mScrollWidth is 170 px and the threshold is 85 px: a release
		// at 85 opens to 170, and a release at 84 closes to 0.
		if (getScrollX() >= (mScrollWidth / 2)) {
			isOpen = true;
			this.smoothScrollTo(mScrollWidth, 0);
		} else {
			isOpen = false;
			this.smoothScrollTo(0, 0);
		}
	}

	/**
	 * Set as soon as a snap or close starts, before the smooth scroll finishes.
	 */
	public boolean isOpen() {
		return isOpen;
	}

	public void close() {
		isOpen = false;
		this.smoothScrollTo(0, 0);
	}

	public void setSlidingButtonListener(SlidingButtonListener listener) {
		mSlidingButtonListener = listener;
	}

	public interface SlidingButtonListener {
		public void onDownOrMove(SlidingDeleteView slidingDelete);
	}

}
