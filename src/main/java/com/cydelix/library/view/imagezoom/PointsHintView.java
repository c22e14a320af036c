/*
 * Draws a horizontal row of small round dots, one per page, and highlights the dot for the current
 * page. initView must run first: it rebuilds the children, each with its own oval
 * GradientDrawable, and setCurrent later recolours those drawables in place by child index.
 */
package com.cydelix.library.view.imagezoom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 图片浏览的页码圆点
 * A row of dots, one per picture; the current one is white and the others grey.
 */
public class PointsHintView extends LinearLayout {

    private static final int COLOR_CURRENT = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0xFF888888;

    public PointsHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 创建圆点
     *
     * @param count   圆点个数
     * @param gravity 圆点在控件中的位置，如Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM
     */
    public void initView(int count, int gravity) {
        removeAllViews();
        setGravity(gravity);
        // Sizes are dp turned into px; at density 2.0 a dot is 12 px wide with 8 px margins, so
        // neighbouring dots sit 16 px apart.
        int size = dp(6);
        int margin = dp(4);
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(COLOR_NORMAL);
            // setCurrent reads this drawable back through getBackground, and a new drawable per
            // dot lets one be recoloured alone.
            point.setBackgroundDrawable(drawable);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(point, params);
        }
    }

    /**
     * 设置当前页
     */
    public void setCurrent(int current) {
        // An index outside 0 to count-1, such as -1, leaves every dot grey.
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable drawable = (GradientDrawable) getChildAt(i).getBackground();
            drawable.setColor(i == current ? COLOR_CURRENT : COLOR_NORMAL);
        }
    }

    private int dp(float value) {
        // Adding 0.5 before the int cast rounds to nearest: 6 dp at density 1.5 gives 9.5, cast to
        // 9.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
