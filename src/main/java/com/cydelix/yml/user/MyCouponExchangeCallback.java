/*
 * Reacts to a coupon-code exchange. On success it toasts a fixed message, empties the code field
 * and reloads the list through loadCoupons. On failure it only toasts the error and keeps the
 * typed code.
 */
package com.cydelix.yml.user;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

class MyCouponExchangeCallback implements ResponseCallback {
  final MyCouponActivity activity;

  MyCouponExchangeCallback(MyCouponActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Object object) {
    Toaster.toast("兑换成功");
    activity.codeEdit.setText("");
    activity.loadCoupons();
  }

  @Override public void onFailed(String error) {
    Toaster.toast(error);
  }
}
