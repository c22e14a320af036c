/*
 * Completes a forum post deletion. It shows a success toast, posts an event on the
 * my_center_eventsource channel carrying the deleted targetId, then closes the detail screen.
 */
package com.cydelix.yml.community;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

class ForumDeleteCallback implements ResponseCallback
{
    final ForumDeleteClickListener clickListener;

    ForumDeleteCallback(final ForumDeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailed(final String s) {
        Toaster.toast(s);
    }

    @Override
    public void onSuccess(final Object o) {
        Toaster.toast("删除成功");
        // The activity is reached through the click listener that started the request, so this
        // callback holds no activity reference of its own.
        EventBus.getInstance().post(new Event("my_center_eventsource", 515, this.clickListener.activity.targetId));
        this.clickListener.activity.finish();
    }
}
