/*
 * Draws a filled center circle of radius 140 px with centered white text, and while animating
 * emits expanding, fading rings around it. onSizeChanged derives the center, the maximum ring
 * growth and the per-frame step from the measured size. onDraw draws nothing while the color
 * string is empty, so setButtonColor has to be called first. Rings are kept as paired entries in
 * mAlphaList and mRadiusList, which onDraw advances each frame before rescheduling itself every 40
 * ms. stopAnimation resets the lists to one starting ring.
 */
package com.cydelix.yml.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RevealView extends View {
    private Context mContext;
    private String mText;
    private float mAnimationTotalLength;
    private float mCenterX;
    private float mCenterY;
    private float mMaxRadius;
    private Paint mPaint;
    private Paint mCenterPaint;
    private Paint mTextPaint;
    /**
     * Parallel to mRadiusList: index i holds the alpha and radius of the same ring. New rings are
     * inserted at index 0, so the last entry is the oldest and widest.
     */
    private List<Integer> mAlphaList;
    private List<Float> mRadiusList;
    private final int mInitAlpha = 100;
    private final float mInitRadius = 140.0f;
    private boolean mIsAnimating;
    /**
     * Passed to Color.parseColor; while it is null or empty, onDraw draws nothing.
     */
    private String mInitColor;
    private int mAlphaGap;
    /**
     * Radius growth per frame; initParameters replaces it with one fiftieth of mMaxRadius.
     */
    private float mRadiusGap = 5;
    private int INVALIDATE_DURATION = 40;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RevealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mContext = context;
        init();
    }

    public RevealView(Context context) {
        this(context, null);
    }

    public RevealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        initParameters();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void init() {
        setWillNotDraw(false);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(34.0f);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mIsAnimating = false;
        if (mAlphaList==null)
        mAlphaList = new ArrayList<>();
        if (mRadiusList==null)
        mRadiusList = new ArrayList<>();
        mAlphaList.add(mInitAlpha);
        mRadiusList.add(mInitRadius);
    }

    private void initParameters() {
        mCenterX = getMeasuredWidth() / 2;
        mCenterY = getMeasuredHeight() / 2;
        // Uses integer division. For example, a 600x400 view gives a center of (300,200) and a max
        // radius of 400/2-140 = 60, so mRadiusGap becomes 1.2 px per frame.
        mMaxRadius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2 - 140;
        // Each frame takes 2 alpha from a ring, so a ring starting at 100 fades out after 50
        // frames. By then it has grown by 50 * mRadiusGap = mMaxRadius, which puts its radius at
        // the view's short half-side.
        mAlphaGap = 2;
        mRadiusGap = mMaxRadius/50.0f;
        mPaint.setAlpha(mInitAlpha);
    }
    public void setButtonColor(String color){
        mInitColor=color;
        mPaint.setColor(Color.parseColor(mInitColor));
        mCenterPaint.setColor(Color.parseColor(mInitColor));
        invalidate();
    }

    public void setText(String Text){
        mText=Text;
        invalidate();
    }
    public void setText(int resourceID){
        mText=mContext.getResources().getString(resourceID);
        invalidate();
    }

    public boolean getIsAnimating(){
        return mIsAnimating;
    }
    /**
     * Only sets the flag and invalidates; onDraw then keeps the frame loop going by itself.
     */
    public void startAnimation() {
        if (!mIsAnimating) {
            mIsAnimating = true;
            invalidate();
        }
    }

    /**
     * Resets to the single starting ring, so the next startAnimation begins again from radius 140
     * and alpha 100.
     */
    public void stopAnimation(){
        if (mIsAnimating){
            mIsAnimating=false;
            mAlphaList.clear();
            mRadiusList.clear();
            mAlphaList.add(mInitAlpha);
            mRadiusList.add(mInitRadius);
            mAnimationTotalLength=0;
            invalidate();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing draws until the view has a size and setButtonColor has supplied a color.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0&&!TextUtils.isEmpty(mInitColor)) {
            if (!mIsAnimating) {
                canvas.drawCircle(mCenterX, mCenterY, 140, mCenterPaint);
                if (!TextUtils.isEmpty(mText)){
                    Rect rect=new Rect();
                    mTextPaint.getTextBounds(mText,0,mText.length(),rect);
                    // x centers the text bounds horizontally; y adds half the bounds height to the
                    // center to place the baseline.
                    canvas.drawText(mText, getMeasuredWidth()/2-rect.width()/2,getMeasuredHeight()/2+rect.height()/2 , mTextPaint);
                }
            } else {
                Integer alpha;
                Float radius;
                for (int i = 0; i < mAlphaList.size(); i++) {
                    alpha = mAlphaList.get(i);
                    // A ring at alpha 0 stays in the list and is skipped here; rings are only
                    // removed from the end, below.
                    if (alpha == 0) {
                        continue;
                    }
                    radius = mRadiusList.get(i);
                    // Draws the ring one step ahead, then stores the advanced alpha and radius so
                    // the next frame continues from there.
                    mPaint.setAlpha(alpha - mAlphaGap);
                    canvas.drawCircle(mCenterX, mCenterY, radius + mRadiusGap, mPaint);
                    radius += mRadiusGap;
                    alpha = alpha - mAlphaGap;
                    mAlphaList.set(i, alpha);
                    mRadiusList.set(i, radius);
                }
                // Removes at most one ring per frame. Rings are added at the front, so the last
                // one is the oldest and fades first.
                if (mAlphaList.get(mAlphaList.size() - 1) == 0) {
                    mAlphaList.remove(mAlphaList.size() - 1);
                    mRadiusList.remove(mRadiusList.size() - 1);
                }
                // Starts a new ring each time the accumulated growth passes a third of mMaxRadius.
                // With the 60 px example and 1.2 px steps, that happens about every 17 frames,
                // roughly 0.7 s at 40 ms per frame.
                mAnimationTotalLength += mRadiusGap;
                if (mAnimationTotalLength > mMaxRadius/3) {
                    mAlphaList.add(0, mInitAlpha);
                    mRadiusList.add(0, mInitRadius);
                    mAnimationTotalLength = mRadiusGap;
                }
                // The center circle and text are drawn after the rings so they sit on top of them.
                canvas.drawCircle(mCenterX, mCenterY, 140, mCenterPaint);
                if (!TextUtils.isEmpty(mText)){
                    Rect rect=new Rect();
                    mTextPaint.getTextBounds(mText,0,mText.length(),rect);
                    canvas.drawText(mText, getMeasuredWidth()/2-rect.width()/2,getMeasuredHeight()/2+rect.height()/2 , mTextPaint);

                }
                // Schedules the next frame. The loop ends once mIsAnimating is false, because the
                // other branch posts nothing.
                postInvalidateDelayed(INVALIDATE_DURATION);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
