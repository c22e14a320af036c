/*
 * Loads one page of messages into MyMessageActivity's currentAdapter, choosing the model by
 * messageType. Paging follows the same pageNum rule as the other list screens. Page 1 replaces,
 * later pages append, a short page ends load-more, and a failed later page steps pageNum back. For
 * activity messages it also stores the id of the first item in shared preferences.
 * MyCenterBadgeCallback compares that stored id with the server's activity_last_id when the user
 * is not logged in.
 */
package com.cydelix.yml.user;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.PreferenceUtils;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.MessageActivityItem;
import com.cydelix.yml.common.models.MessageCommunityItem;
import com.cydelix.yml.common.models.MessageNoticeItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyMessageCallback implements ResponseCallback {
  final MyMessageActivity activity;

  MyMessageCallback(MyMessageActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Object object) throws JSONException {
    activity.recyclerView.setEmptyView(R.drawable.empty_message, "还没有相关消息");
    if (object instanceof JSONArray) {
      JSONArray dataArray = (JSONArray) object;
      List<DisplayableItem> items = new ArrayList<>();
      for (int i = 0; i < dataArray.length(); i++) {
        JSONObject obj = dataArray.getJSONObject(i);
        DisplayableItem item = null;
        // Types 0, 1 and 2 map to community, activity and notice items. Any other type leaves item
        // null, so every entry is skipped and the page counts as empty.
        switch (activity.messageType) {
          case 0:
            item = new MessageCommunityItem();
            break;
          case 1:
            item = new MessageActivityItem();
            break;
          case 2:
            item = new MessageNoticeItem();
            break;
        }
        if (item != null) {
          item.decodeObject(obj);
          items.add(item);
        }
      }
      if (items.size() < 10) {
        activity.recyclerView.forbidLoadMore();
      }
      if (activity.pageNum == 1) {
        activity.currentAdapter.clear();
      }
      activity.currentAdapter.addItems(items);
      // The cast relies on currentAdapter holding MessageActivityItem objects when messageType is
      // 1. Item 0 stays the first entry of page 1, so later pages store the same id again.
      if (activity.currentAdapter.getDataCount() > 0) {
        if (activity.messageType == 1) {
          MessageActivityItem item = (MessageActivityItem) activity.currentAdapter.getItem(0);
          PreferenceUtils.putString(activity, "sp_file_common", "sp_usercenter_activity_last_id", item.id);
        }
      }
    }
  }

  @Override public void onFailed(String error) {
    if (activity.pageNum > 1) {
      activity.pageNum--;
    }
    Toaster.toast(error);
  }
}
