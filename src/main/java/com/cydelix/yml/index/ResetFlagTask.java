/*
 * Timer task that clears the static MainActivity.exitPending flag when it fires.
 */
package com.cydelix.yml.index;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final MainActivity activity;

    ResetFlagTask(MainActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        MainActivity.exitPending = false;
    }
}
