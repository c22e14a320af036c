/*
 * Shows the user's published diary entries in MyPublishActivity, decoding each array element as a
 * community item. Paging works through pageNum, shared with MyPublishLoadMoreListener. Page 1
 * replaces the adapter contents, later pages append, and fewer than 10 results stop further
 * load-more. On failure the error is toasted and the empty view is set. A failed later page also
 * steps pageNum back, so a retry asks for it again.
 */
package com.cydelix.yml.user;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CommunityItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyPublishCallback implements ResponseCallback {
  final MyPublishActivity activity;

  MyPublishCallback(MyPublishActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Object object) throws JSONException {
    activity.recyclerView.setEmptyView(R.drawable.empty_diary, "您还没有发布过相关日记");
    if (object instanceof JSONArray) {
      JSONArray dataArray = (JSONArray) object;
      List<DisplayableItem> items = new ArrayList<>();
      for (int i = 0; i < dataArray.length(); i++) {
        JSONObject obj = dataArray.getJSONObject(i);
        DisplayableItem item = new CommunityItem();
        item.decodeObject(obj);
        items.add(item);
      }
      // For example, page 2 returning 4 items appends them and disables load-more. A non-array
      // response changes nothing but the empty view.
      if (items.size() < 10) {
        activity.recyclerView.forbidLoadMore();
      }
      if (activity.pageNum == 1) {
        activity.adapter.clear();
      }
      activity.adapter.addItems(items);
    }
  }

  @Override public void onFailed(String error) {
    Toaster.toast(error);
    activity.recyclerView.setEmptyView(R.drawable.empty_diary, "您还没有发布过相关日记");
    if (activity.pageNum > 1) {
      activity.pageNum--;
    }
  }
}
