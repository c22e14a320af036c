/*
 * Advances the shared pageNo and then asks the activity to load comments; CommentListCallback
 * rolls the value back if that request fails.
 */
package com.cydelix.yml.community;

import com.cydelix.library.view.CustomRecyclerView;

class DiaryLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener
{
    final DiaryDetailActivity activity;

    DiaryLoadMoreListener(final DiaryDetailActivity diaryDetailActivity) {
        this.activity = diaryDetailActivity;
    }

    @Override
    public void loadMore() {
        ++this.activity.pageNo;
        this.activity.loadComments();
    }
}
