/*
 * Connects the coupon screen's pull-to-refresh to loadCoupons, so each pull reloads the full list.
 * MyCouponListCallback then clears the adapter and refills it.
 */
package com.cydelix.yml.user;

import com.cydelix.library.view.ptr.PtrDefaultHandler;
import com.cydelix.library.view.ptr.PtrFrameLayout;

class MyCouponRefreshHandler extends PtrDefaultHandler {
  final MyCouponActivity activity;

  MyCouponRefreshHandler(MyCouponActivity activity) {
    this.activity = activity;
  }

  @Override public void onRefreshBegin(PtrFrameLayout frame) {
    activity.loadCoupons();
  }
}
