/*
 * Runs after the splash delay and picks the next step from the launch flag it was given. An empty
 * or null flag means the guide is showing, so it hides the splash image with a fade to reveal the
 * guide. Any other value opens MainActivity with a zoom-in transition and finishes the splash.
 */
package com.cydelix.yml.index;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cydelix.yml.R;

class SplashJumpRunnable implements Runnable {
    final SplashActivity activity;
    final String launchFlag;

    SplashJumpRunnable(SplashActivity activity, String launchFlag) {
        this.activity = activity;
        this.launchFlag = launchFlag;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(launchFlag)) {
            Animation closeAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
            activity.skipView.setVisibility(View.GONE);
            activity.skipView.startAnimation(closeAnimation);
        } else {
            Intent mainIntent = new Intent(activity, MainActivity.class);
            activity.startActivity(mainIntent);
            activity.overridePendingTransition(R.anim.zoom_in, R.anim.fade_out);
            activity.finish();
        }
    }
}
