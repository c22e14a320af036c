/*
 * Builds the favourites list of MyCollectActivity from a JSON array response, choosing the item
 * model by the activity's collectType. The empty view is set before parsing, so it is in place
 * whether or not items arrive. When tabChanged is set, the adapter is cleared once and the flag
 * reset. Results from a newly chosen tab then replace the old ones instead of being appended. A
 * failure toasts the error and sets the same empty view.
 */
package com.cydelix.yml.user;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.BeautShopItem;
import com.cydelix.yml.common.models.BeauticianItem;
import com.cydelix.yml.common.models.CommunityItem;
import com.cydelix.yml.common.models.ProjectItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyCollectCallback implements ResponseCallback {
  final MyCollectActivity activity;

  MyCollectCallback(MyCollectActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Object object) throws JSONException {
    activity.recyclerView.setEmptyView(R.drawable.empty_collect, "您还没有收藏任何项目");
    if (object instanceof JSONArray) {
      JSONArray dataArray = (JSONArray) object;
      List<DisplayableItem> items = new ArrayList<>();
      for (int i = 0; i < dataArray.length(); i++) {
        JSONObject obj = dataArray.getJSONObject(i);
        DisplayableItem item;
        // collectType 4, 5 and 6 map to project, shop and beautician items; every other value
        // decodes as a community item.
        switch (activity.collectType) {
          case 4:
            item = new ProjectItem();
            break;
          case 5:
            item = new BeautShopItem();
            break;
          case 6:
            item = new BeauticianItem();
            break;
          default:
            item = new CommunityItem();
            break;
        }
        item.decodeObject(obj);
        items.add(item);
      }
      // Clearing happens after parsing, so a JSONException partway through the array leaves both
      // the old items and tabChanged untouched.
      if (activity.tabChanged && activity.adapter != null && activity.adapter.getItems() != null) {
        activity.adapter.clear();
        activity.tabChanged = false;
      }
      // An empty array adds nothing, so the adapter stays as it was unless it was just cleared.
      if (items != null && items.size() > 0) {
        activity.adapter.addItems(items);
      }
    }
  }

  @Override public void onFailed(String error) {
    Toaster.toast(error);
    activity.recyclerView.setEmptyView(R.drawable.empty_collect, "您还没有收藏任何项目");
  }
}
