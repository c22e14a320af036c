/*
 * Handles a successful forum comment post the same way as ForumCommentPostCallback: toast, clear
 * the input, reset pageNo to 1, re-enable load-more and reload the list.
 */
package com.cydelix.yml.community;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;

class ForumPostCallback implements ResponseCallback
{
    final ForumOrPopularDetailActivity activity;

    ForumPostCallback(final ForumOrPopularDetailActivity forumOrPopularDetailActivity) {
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
        this.activity.pageNo = 1;
        // Load-more must be re-enabled because a short earlier page may have disabled it.
        this.activity.recyclerView.allowLoadMore();
        this.activity.loadCommentList();
    }
}
