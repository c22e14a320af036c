/*
 * Runnable that moves from the splash screen to MainActivity. It clears full-screen mode on the
 * splash activity, then finishes it so it leaves the back stack.
 */
package com.cydelix.yml.index;

import android.content.Intent;

import com.cydelix.library.app.ScreenUtils;

class SplashNavigator implements Runnable {
    final SplashActivity activity;

    SplashNavigator(SplashActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        ScreenUtils.setFullScreen(activity, false);
        activity.finish();
    }
}
