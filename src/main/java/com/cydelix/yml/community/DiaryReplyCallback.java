/*
 * Handles the result of replying to a diary comment with the same steps as DiaryPostCallback. A
 * failure toasts the reason; a success clears the input and reloads the comments from the first
 * page.
 */
package com.cydelix.yml.community;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;

/**
 * Class: DiaryReplyCallback
 */
class DiaryReplyCallback implements ResponseCallback {
    final DiaryDetailActivity activity;

    DiaryReplyCallback(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String reason) {
        Toaster.toast(reason);
    }

    @Override
    public void onSuccess(Object obj) {
        Toaster.toast(R.string.success_send_comment);
        activity.commentInput.setText("");
        // Reset before loadComments so the reload starts at page 1 and shows the reply;
        // allowLoadMore turns paging back on in case it had been switched off.
        activity.pageNo = 1;
        activity.recyclerView.allowLoadMore();
        activity.loadComments();
    }
}
