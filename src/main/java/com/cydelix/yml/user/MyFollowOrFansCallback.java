/*
 * Renders a page of follow or fan entries for MyFollowOrFansActivity and updates a header with the
 * count. Type 2 means people followed; any other type means fans, and this choice sets both the
 * empty-view text and the header wording. Paging is shared with the load-more and refresh classes
 * through pageNum. Page 1 replaces the adapter contents and later pages append. A failed later
 * page steps pageNum back, so the next attempt asks for the same page.
 */
package com.cydelix.yml.user;

import android.view.View;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.models.FollowOrFansItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyFollowOrFansCallback implements ResponseCallback {
  final MyFollowOrFansActivity activity;

  MyFollowOrFansCallback(MyFollowOrFansActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Object object) throws JSONException {
    if (activity.type == 2) {
      activity.recyclerView.setEmptyView(R.drawable.empty_follow, "您还没有关注任何人");
    } else {
      activity.recyclerView.setEmptyView(R.drawable.empty_follow, "您还没有粉丝");
    }
    // The cast expects a JSONArray; any other object throws ClassCastException here.
    JSONArray dataArray = (JSONArray) object;
    List<DisplayableItem> items = new ArrayList<>();
    for (int i = 0; i < dataArray.length(); i++) {
      JSONObject obj = dataArray.getJSONObject(i);
      DisplayableItem item = new FollowOrFansItem();
      item.decodeObject(obj);
      items.add(item);
    }

    // A page shorter than 10 is taken as the last. For example, 7 items stops further load-more
    // calls, while exactly 10 leaves load-more on.
    if (items.size() < 10) {
      activity.recyclerView.forbidLoadMore();
    }

    if (activity.pageNum == 1) {
      activity.adapter.clear();
    }

    activity.adapter.addItems(items);
    // The count is read from getDataCount after adding, so it is the total loaded so far, not a
    // server total. For example, it shows 10, then 16 after a second page of 6.
    activity.headerText.setVisibility(View.VISIBLE);
    if (activity.type == 2) {
      // Comparing the session uid with the activity's uid chooses first-person or third-person
      // wording.
      if (UserSession.getInstance().getUid().equals(activity.uid)) {
        activity.headerText.setText("我关注的人：" + activity.adapter.getDataCount());
      } else {
        activity.headerText.setText("ta关注的人：" + activity.adapter.getDataCount());
      }
    } else {
      if (UserSession.getInstance().getUid().equals(activity.uid)) {
        activity.headerText.setText("关注我的人：" + activity.adapter.getDataCount());
      } else {
        activity.headerText.setText("关注ta的人：" + activity.adapter.getDataCount());
      }
    }
  }

  @Override public void onFailed(String error) {
    if (activity.pageNum > 1) {
      activity.pageNum--;
    }
    Toaster.toast(error);
    if (activity.type == 2) {
      activity.recyclerView.setEmptyView(R.drawable.empty_follow, "您还没有关注任何人");
    } else {
      activity.recyclerView.setEmptyView(R.drawable.empty_follow, "您还没有粉丝");
    }
  }
}
