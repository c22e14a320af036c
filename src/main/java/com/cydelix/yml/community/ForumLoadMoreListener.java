/*
 * Requests the next page of comments by incrementing the activity's pageNo before calling
 * loadCommentList, which reads that counter.
 */
package com.cydelix.yml.community;

import com.cydelix.library.view.CustomRecyclerView;

/**
 * Class: ForumLoadMoreListener
 */
class ForumLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {
    final ForumOrPopularDetailActivity activity;

    ForumLoadMoreListener(ForumOrPopularDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.pageNo++;
        activity.loadCommentList();
    }
}
