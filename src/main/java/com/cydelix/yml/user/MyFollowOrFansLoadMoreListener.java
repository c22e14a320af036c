/*
 * On each load-more request, moves MyFollowOrFansActivity to the next page and calls loadData.
 * MyFollowOrFansCallback undoes the increment if that page fails.
 */
package com.cydelix.yml.user;

import com.cydelix.library.view.CustomRecyclerView;

class MyFollowOrFansLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
  final MyFollowOrFansActivity activity;

  MyFollowOrFansLoadMoreListener(MyFollowOrFansActivity activity) {
    this.activity = activity;
  }

  @Override public void loadMore() {
    activity.pageNum++;
    activity.loadData();
  }
}
