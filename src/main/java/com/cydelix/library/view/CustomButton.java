package com.cydelix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 带按下效果的按钮
 * Whatever background the layout gives it, the button dims while pressed and when disabled.
 */
public class CustomButton extends Button {

    private static final float ALPHA_PRESSED = 0.7f;
    private static final float ALPHA_DISABLED = 0.5f;

    public CustomButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (!isEnabled()) {
            setAlpha(ALPHA_DISABLED);
        } else if (isPressed()) {
            setAlpha(ALPHA_PRESSED);
        } else {
            setAlpha(1f);
        }
    }
}
