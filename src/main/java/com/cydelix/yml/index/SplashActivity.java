/*
 * Shows the splash screen and, on the first launch of each app version, a four-page guide.
 * onResume reads the first-launch flag from preferences and posts a delayed SplashJumpRunnable.
 * That runnable either fades the splash image to reveal the guide or opens the main screen.
 * onPause cancels the pending jump and each onResume posts a new one, so leaving and returning
 * restarts the three-second wait.
 */
package com.cydelix.yml.index;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.utils.PreferenceUtils;
import com.cydelix.library.view.banner.indicator.CircleIndicator;
import com.cydelix.library.view.banner.indicator.RecyleAdapter;
import com.cydelix.yml.R;

public class SplashActivity extends AppCompatActivity {
    /**
     * Preference key for the first-launch flag. onCreate appends the version name to it, so each
     * new version shows the guide again. Because it is static, the value is shared by every
     * instance in the process.
     */
    private static String launchFlagKey = "isFirstLaunchApp";
    private ViewPager guidePager;
    private CircleIndicator pageIndicator;
    Runnable jumpRunnable;
    View skipView;
    private final Handler jumpHandler = new Handler(Looper.getMainLooper());
    private Runnable pendingJump;

    public SplashActivity() {
        this.jumpRunnable = new SplashNavigator(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // When the intent only brought an existing task to the front, this instance finishes at
        // once without setting a layout.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);
        skipView = findViewById(R.id.splash_image);
        try {
            // The key becomes the base name followed by the version name; if the package lookup
            // fails, the previous key is kept.
            launchFlagKey = "isFirstLaunchApp" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Once the guide exists the flag is not read again, so the jump gets null and only fades
        // the splash image.
        boolean guideShown = this.guidePager != null;
        String launchFlagValue = guideShown ? null : PreferenceUtils.getPreferences(this, "App_Launch_Config").getString(launchFlagKey, null);
        pendingJump = new SplashJumpRunnable(this, launchFlagValue);
        jumpHandler.postDelayed(pendingJump, 3000L);

        // On a first launch the flag is written as false before the guide is built, so the next
        // launch of this version goes straight to the main screen.
        if (!guideShown && TextUtils.isEmpty(launchFlagValue)) {
            PreferenceUtils.getPreferences(this, "App_Launch_Config").edit()
                    .putString(launchFlagKey, "false")
                    .apply();
            initGuide();
        }
    }

    @Override
    protected void onPause() {
        // Removing the pending jump stops a paused splash from opening the main screen in the
        // background.
        jumpHandler.removeCallbacks(pendingJump);
        super.onPause();
    }

    public void initGuide() {
        this.guidePager = (ViewPager) this.findViewById(R.id.guide_pager);
        this.pageIndicator = (CircleIndicator) this.findViewById(R.id.guide_indicator);
        RecyleAdapter guideAdapter = new GuidePagerAdapter(this, this);
        guideAdapter.setLoop(false);
        this.guidePager.setAdapter(guideAdapter);
        this.guidePager.setCurrentItem(0);
        this.pageIndicator.setViewPager(this.guidePager);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows the back key (code 4) so it never reaches the activity; the splash and guide
        // cannot be left that way.
        return event.getKeyCode() == 4 ? false : super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        ScreenUtils.setFullScreen(this, false);
        super.onDestroy();
    }
}
