/*
 * Fills MyCouponActivity's coupon list from a JSONObject with two optional arrays, can_use and
 * un_use. Usable coupons are decoded first with isValid set to 1, then the others with isValid 0.
 * The list therefore shows every usable coupon ahead of the rest. The whole list arrives in one
 * response, so load-more is switched off and the adapter is cleared and refilled each time.
 */
package com.cydelix.yml.user;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CouponItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MyCouponListCallback implements ResponseCallback {
  final MyCouponActivity activity;

  MyCouponListCallback(MyCouponActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Object object) throws JSONException {
    activity.recyclerView.setEmptyView(R.drawable.empty_coupon, "您还没有可用的优惠券");
    if (object instanceof JSONObject) {
      List<DisplayableItem> items = new ArrayList<>();
      JSONObject result = (JSONObject) object;
      // A missing key or a non-array value skips that group instead of throwing; for example,
      // can_use holding null yields only the un_use coupons.
      if (result.has("can_use") && result.get("can_use") instanceof JSONArray) {
        JSONArray canUseList = result.getJSONArray("can_use");
        for (int i = 0; i < canUseList.length(); i++) {
          JSONObject couponObj = canUseList.getJSONObject(i);
          CouponItem item = new CouponItem();
          item.decodeObject(couponObj);
          item.isValid = 1;
          items.add(item);
        }
      }
      if (result.has("un_use") && result.get("un_use") instanceof JSONArray) {
        JSONArray unUseList = result.getJSONArray("un_use");
        for (int i = 0; i < unUseList.length(); i++) {
          JSONObject couponObj = unUseList.getJSONObject(i);
          CouponItem item = new CouponItem();
          item.decodeObject(couponObj);
          item.isValid = 0;
          items.add(item);
        }
      }
      // Clearing comes after parsing, so a JSONException in either array keeps the previous list
      // on screen.
      activity.recyclerView.forbidLoadMore();
      activity.couponAdapter.clear();
      activity.couponAdapter.addItems(items);
    }
  }

  /**
   * On failure the current list stays; only the empty view and a toast are set.
   */
  @Override public void onFailed(String error) {
    activity.recyclerView.setEmptyView(R.drawable.empty_coupon, "您还没有可用的优惠券");
    Toaster.toast(error);
  }
}
