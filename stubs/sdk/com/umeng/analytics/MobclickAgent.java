// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which no registry serves.
// Only the members the app calls; no statistics are collected or sent, so every call does nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private MobclickAgent() {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    /**
     * The obfuscated name under which seven callers send a counted event: the same as onEvent.
     */
    public static void a(Context context, String eventId) {
        onEvent(context, eventId);
    }
}
