/*
 * Shows unread counts on MyMessageActivity's three badges, reading activity, community and notify
 * from a JSONObject. Each badge is visible only when its count is above zero. Only the community
 * badge also shows the number. A missing key throws JSONException before any badge changes, and a
 * failure leaves the badges as they were.
 */
package com.cydelix.yml.user;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.cydelix.library.net.ResponseCallback;

class MyMessageCountCallback implements ResponseCallback {
  final MyMessageActivity activity;

  MyMessageCountCallback(MyMessageActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Object object) throws JSONException {
    if (object instanceof JSONObject) {
      JSONObject result = (JSONObject) object;
      int activityCount = result.getInt("activity");
      int communityCount = result.getInt("community");
      int noticeCount = result.getInt("notify");
      activity.communityBadge.setText(communityCount + "");
      activity.communityBadge.setVisibility(communityCount > 0 ? View.VISIBLE : View.GONE);
      activity.activityBadge.setVisibility(activityCount > 0 ? View.VISIBLE : View.GONE);
      activity.notifyBadge.setVisibility(noticeCount > 0 ? View.VISIBLE : View.GONE);
    }
  }

  @Override public void onFailed(String error) {
    // ignore....
  }
}
