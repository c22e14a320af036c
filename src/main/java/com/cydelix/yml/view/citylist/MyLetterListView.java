/*
 * Draws 27 index labels in equal bands down the view and maps the finger's y to a band index. An
 * index that is new and in range becomes the highlighted choice and is reported to the listener.
 * Touch down also shades the background, and lifting or cancelling clears both the shade and the
 * choice.
 */
package com.cydelix.yml.view.citylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z side index of the city list. Touching or sliding over it reports the letter under the finger,
 * once per change of letter.
 */
public class MyLetterListView extends View {

    /**
     * "#" jumps to the top of the list, the others to their section.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index into LETTERS of the highlighted label, -1 when none; changeLetter compares against it
     * so that only changes are reported.
     */
    private int choose = -1;
    private boolean showBackground = false;
    private Paint paint = new Paint();

    public MyLetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBackground) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        int width = getWidth();
        // Each label gets an equal band; in a view 540 px tall each band is 20 px.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of the band, so in that example "#" is drawn at y 20
            // and "Z" at 540.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A touch at y 45 of 540 gives 45/540*27 = 2.25, so index 2, "B"; the cast truncates
        // toward zero, so a finger up to one band above the top still gives 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBackground = true;
                changeLetter(index);
                break;
            case MotionEvent.ACTION_MOVE:
                changeLetter(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBackground = false;
                choose = -1;
                invalidate();
                break;
        }
        // Consuming every event, down included, keeps the rest of the gesture coming to this view.
        return true;
    }

    private void changeLetter(int index) {
        if (index != choose && index >= 0 && index < LETTERS.length) {
            choose = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
