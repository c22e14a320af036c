/*
 * Handles the forum publish reply. On success it toasts, posts event 1793 on
 * "community_eventsource" and finishes the activity. On failure it toasts the given message and
 * the activity stays open.
 */
package com.cydelix.yml.community.publish;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.view.Toaster;

class PublishForumResultCallback implements com.cydelix.library.net.ResponseCallback {
  final PublishForumActivity activity;

  PublishForumResultCallback(PublishForumActivity publishforumactivity) {
    activity = publishforumactivity;
  }

  @Override
  public void onSuccess(Object obj) {
    Toaster.toast("\u53D1\u5E03\u6210\u529F");
    EventBus.getInstance().post(new Event("community_eventsource", 1793, null));
    activity.finish();
  }

  @Override
  public void onFailed(String s) {
    Toaster.toast(s);
  }
}
