/*
 * Routes a tap on one of the fragment's order entries to a screen chosen by the index the listener
 * was built with. A session that fails requireLogin(false) is sent to login instead. Indices 0 to
 * 3 open the order list, filtered by a status constant and titled with a matching label. An index
 * of 4 or more opens the after-sale screen, passing the fragment's hasAfterSale flag.
 */
package com.cydelix.yml.user;

import android.view.View;

import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.order.OrderActivity;

class MyCenterOrderClickListener implements View.OnClickListener {
  final MyCenterFragment fragment;
  final int index;

  MyCenterOrderClickListener(MyCenterFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  @Override public void onClick(View view) {
    if (!UserSession.getInstance().requireLogin(false)) {
      ActivityNavigator.openLogin(fragment.getActivity());
    } else {
      // A negative index also passes this check and matches no case, so the order list opens with
      // an empty status and name.
      if (index < 4) {
        String status = "";
        String name = "";
        switch (index) {
          case 0:
            status = OrderActivity.STATUS_PENDING_PAYMENT;
            name = "待付款";
            break;
          case 1:
            status = OrderActivity.STATUS_PENDING_SERVICE;
            name = "待服务";
            break;
          case 2:
            status = OrderActivity.STATUS_IN_SERVICE;
            name = "服务中";
            break;
          case 3:
            status = OrderActivity.STATUS_COMPLETED;
            name = "服务完成";
            break;
        }
        ActivityNavigator.openOrderList(fragment.getActivity(), status, name);
      } else {
        ActivityNavigator.openAfterService(fragment.getActivity(), fragment.hasAfterSale);
      }
    }
  }
}
