/*
 * Pull-to-refresh resets pageNum to 1 before calling loadData. MyFollowOrFansCallback then clears
 * the adapter and refills it from the first page.
 */
package com.cydelix.yml.user;

import com.cydelix.library.view.ptr.PtrDefaultHandler;
import com.cydelix.library.view.ptr.PtrFrameLayout;

class MyFollowOrFansRefreshHandler extends PtrDefaultHandler {
  final MyFollowOrFansActivity activity;

  MyFollowOrFansRefreshHandler(MyFollowOrFansActivity activity) {
    this.activity = activity;
  }

  @Override public void onRefreshBegin(PtrFrameLayout frame) {
    activity.pageNum = 1;
    activity.loadData();
  }
}
