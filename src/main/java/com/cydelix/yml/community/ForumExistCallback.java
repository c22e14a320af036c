/*
 * Checks whether a forum or popular post still exists. It first sets the list's empty placeholder.
 * If is_exist is 1, it binds the header, loads the comment list and shows the bottom bar.
 */
package com.cydelix.yml.community;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

class ForumExistCallback implements ResponseCallback
{
    final ForumOrPopularDetailActivity activity;

    ForumExistCallback(final ForumOrPopularDetailActivity forumOrPopularDetailActivity) {
        this.activity = forumOrPopularDetailActivity;
    }

    @Override
    public void onFailed(final String s) {
        Toaster.toast(s);
    }

    @Override
    public void onSuccess(final Object o) throws JSONException {
        this.activity.recyclerView.setEmptyView(R.drawable.empty_forum, this.activity.getResources().getString(R.string.empty_forum_comments));
        if (o instanceof JSONObject) {
            final JSONObject jsonObject = (JSONObject)o;
            // Any other value, or a payload that is not a JSONObject, leaves the header unbound
            // and the bottom bar's visibility unchanged.
            if (BaseActivity.getIntOrDefault(jsonObject, "is_exist") == 1) {
                this.activity.bindHeader(jsonObject);
                this.activity.loadCommentList();
                this.activity.bottomBar.setVisibility(0);
            }
        }
    }
}
