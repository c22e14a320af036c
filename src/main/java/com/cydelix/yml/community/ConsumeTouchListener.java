/*
 * Returns true for every touch event, so the view it is set on treats each event as handled and
 * its own touch processing, such as clicks, does not run.
 */
package com.cydelix.yml.community;

import android.view.MotionEvent;
import android.view.View;

/**
 * Class: ConsumeTouchListener
 */
class ConsumeTouchListener implements View.OnTouchListener {
    final ForumOrPopularDetailActivity activity;

    ConsumeTouchListener(ForumOrPopularDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true; //消耗触摸事件
    }
}
