/*
 * Application object that keeps a static reference to itself and, at start-up, hands the
 * application context to the user session and to sharing. It also configures the push agent and
 * routes notification clicks through NotificationClickHandler. That handler calls back into
 * isCustomerAppRunning to decide which screen a click opens.
 */
package com.cydelix.yml.app;

import android.app.ActivityManager;
import android.content.Context;

import com.cydelix.library.app.DMLibraryApplication;
import com.cydelix.share.ShareManager;
import com.cydelix.yml.api.UserSession;
import com.umeng.message.PushAgent;

import java.util.List;

public class DamaiApplication extends DMLibraryApplication {
    private static DamaiApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        UserSession.getInstance().setContext(this.getApplicationContext());
        ShareManager.getInstance().init(this.getApplicationContext());

        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        mPushAgent.setDebugMode(false);
        // The handler receives this application so it can ask isCustomerAppRunning when a
        // notification is clicked.
        mPushAgent.setNotificationClickHandler(new NotificationClickHandler(this));

    }

    /**
     * Looks at up to 100 running tasks and returns true as soon as one has the customer package as
     * its top or base activity. A null task list or no match gives false.
     */
    public boolean isCustomerAppRunning() {

        ActivityManager mActivityManager = (ActivityManager) DMLibraryApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> activities = mActivityManager.getRunningTasks(100);

        if (activities != null) {
            for (ActivityManager.RunningTaskInfo runningTaskInfo :
                    activities) {
                if (runningTaskInfo.topActivity.getPackageName().equals("com.belreren.customer") || runningTaskInfo.baseActivity.getPackageName().equals("com.belreren.customer")) {
                    return true;
                }
            }
        }
        return false;
    }
}
