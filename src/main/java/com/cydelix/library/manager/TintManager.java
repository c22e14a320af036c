package com.cydelix.library.manager;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏着色
 * For an activity whose window has a translucent status bar (KitKat and later), a view the
 * height of the status bar is laid under it, and its colour becomes the bar's colour. Other
 * windows keep the system's own bar, which needs no tint.
 */
public class TintManager {

    private boolean mStatusBarAvailable;
    private View mStatusBarTintView;

    public TintManager(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = activity.getWindow().getAttributes().flags;
            mStatusBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        }
        if (mStatusBarAvailable) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            mStatusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            params.gravity = Gravity.TOP;
            mStatusBarTintView.setLayoutParams(params);
            mStatusBarTintView.setVisibility(View.GONE);
            decorView.addView(mStatusBarTintView);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 是否显示状态栏颜色
     */
    public void setTintEnabled(boolean enabled) {
        if (mStatusBarAvailable) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param res 颜色资源id
     */
    public void setTintResource(int res) {
        if (mStatusBarAvailable) {
            mStatusBarTintView.setBackgroundColor(mStatusBarTintView.getResources().getColor(res));
        }
    }
}
