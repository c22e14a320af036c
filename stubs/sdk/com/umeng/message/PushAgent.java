// Stand-in for the Umeng push SDK's entry class (com.umeng.message.PushAgent), which no registry serves.
// There is no push service here: enable() gives this install a device token of its own (kept in
// SharedPreferences, as a push service registration would), and a clicked notification is delivered
// by calling deliverNotificationClick, which hands the message to the registered click handler
// the way the push service does when the user taps a notification.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;

    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    /**
     * One agent per application.
     */
    public static synchronized PushAgent getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new PushAgent(appContext);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
    }

    /**
     * Counts an app start for the push statistics; nothing is counted here.
     */
    public void onAppStart() {
    }

    /**
     * Registers this install for push: the device token is made once and kept.
     */
    public void enable() {
        SharedPreferences prefs = getPrefs();
        if (prefs.getString("device_token", "").length() == 0) {
            String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.currentTimeMillis());
            prefs.edit().putString("device_token", token).apply();
        }
    }

    /**
     * The device token of this install, or "" before enable() has registered it.
     */
    public String getRegistrationId() {
        return getPrefs().getString("device_token", "");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    /**
     * The push service's side of a notification tap: hands the clicked message to the click handler
     * set with setNotificationClickHandler, with the application context.
     */
    public void deliverNotificationClick(com.umeng.message.a.a_2 msg) {
        notificationClickHandler.dealWithCustomAction(context, msg);
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
    }
}
