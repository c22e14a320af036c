package com.cydelix.yml.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;

/**
 * Registered by MainActivity only when it started offline. When the network comes back, the tabs
 * that waited for it (index_eventsource id 2) load their data, once.
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ConnectivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.tabsInitialized && activity.isNetworkAvailable(false)) {
            activity.tabsInitialized = true;
            EventBus.getInstance().post(new Event("index_eventsource", 2, null));
        }
    }
}
