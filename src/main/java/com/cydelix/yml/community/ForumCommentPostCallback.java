/*
 * After a forum comment is posted, confirms with a toast, empties the input and reloads the list
 * from a fresh first page.
 */
package com.cydelix.yml.community;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;

class ForumCommentPostCallback implements ResponseCallback
{
    final ForumOrPopularDetailActivity activity;

    ForumCommentPostCallback(final ForumOrPopularDetailActivity forumOrPopularDetailActivity) {
        this.activity = forumOrPopularDetailActivity;
    }

    @Override
    public void onFailed(final String s) {
        Toaster.toast(s);
    }

    @Override
    public void onSuccess(final Object o) {
        Toaster.toast(R.string.comment_success);
        this.activity.commentInput.setText("");
        // Resetting pageNo to 1 makes ForumCommentListCallback clear the adapter before adding,
        // instead of appending another page.
        this.activity.pageNo = 1;
        this.activity.recyclerView.allowLoadMore();
        this.activity.loadCommentList();
    }
}
