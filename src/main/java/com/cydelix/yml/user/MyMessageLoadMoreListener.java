/*
 * On each load-more request, advances MyMessageActivity to the next page and calls loadData.
 * MyMessageCallback decrements pageNum again if that page fails.
 */
package com.cydelix.yml.user;

import com.cydelix.library.view.CustomRecyclerView;

class MyMessageLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
  final MyMessageActivity activity;

  MyMessageLoadMoreListener(MyMessageActivity activity) {
    this.activity = activity;
  }

  @Override public void loadMore() {
    activity.pageNum++;
    activity.loadData();
  }
}
