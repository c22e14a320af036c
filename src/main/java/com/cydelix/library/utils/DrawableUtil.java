/*
 * Builds a filled rectangle background with rounded corners and a thin border.
 */
package com.cydelix.library.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.cydelix.library.app.ScreenUtils;

/**
 * Drawable生成
 */
public final class DrawableUtil {

    private DrawableUtil() {
    }

    /**
     * 圆角矩形背景
     * @param radius 圆角(dp)
     * @param strokeColor 1px描边颜色
     * @param fillColor 填充颜色
     */
    public static Drawable createRoundRectDrawable(int radius, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radius goes through ScreenUtils.dp, but the stroke width 1 is in raw pixels, so the
        // border stays one pixel thick at any density.
        drawable.setCornerRadius(ScreenUtils.dp(radius));
        drawable.setStroke(1, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }
}
