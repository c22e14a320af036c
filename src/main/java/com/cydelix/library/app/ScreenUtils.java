/*
 * Caches the display's pixel size, dpi and density in static fields and converts dp values to
 * pixels from them. init must run before dp is used, because until then density keeps its initial
 * value. setFullScreen toggles a window between full-screen and forced non-full-screen.
 */
package com.cydelix.library.app;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {
	private static final String TAG = ScreenUtils.class.getSimpleName();
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static int screenDensityDpi = 1;
	public static float density = 160;

	private static Context context = null;

	public static void init(Context context) {
		ScreenUtils.context = context;
		if (ScreenUtils.context != null) {
			DisplayMetrics dm = ScreenUtils.context.getResources().getDisplayMetrics();
			ScreenUtils.screenWidth = dm.widthPixels;
			ScreenUtils.screenHeight = dm.heightPixels;
			ScreenUtils.screenDensityDpi = dm.densityDpi;
			ScreenUtils.density = dm.density;
		}
	}

	public static int dp(float value) {
		// Adding 0.5 before truncating rounds to the nearest pixel. With density 2.0, dp(10.3f) is
		// (int)(20.6 + 0.5) = 21.
		return (int) (value * density + 0.5f);
	}

	public static void setFullScreen(Activity activity, boolean bFullScreen) {
		Window window = activity.getWindow();
		if (bFullScreen) {
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// Each branch sets one flag and clears the opposite one, so the two flags are never
			// left set together.
			window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
