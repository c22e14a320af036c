/*
 * Parses a forum comment page from a JSONArray into CommentItems and feeds them to the forum
 * activity's commentAdapter. The adapter is cleared first when pageNo is 1. On failure it
 * decrements pageNo, with page 1 as the floor, and shows the error text.
 */
package com.cydelix.yml.community;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.common.models.CommentItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ForumCommentListCallback implements ResponseCallback
{
    final ForumOrPopularDetailActivity activity;

    ForumCommentListCallback(final ForumOrPopularDetailActivity forumOrPopularDetailActivity) {
        this.activity = forumOrPopularDetailActivity;
    }

    @Override
    public void onFailed(final String s) {
        // Reverting the page counter lets the next load-more retry the page that failed instead of
        // skipping it.
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
        Toaster.toast(s);
    }

    @Override
    public void onSuccess(final Object o) throws JSONException {
        if (o instanceof JSONArray) {
            final List<DisplayableItem> list = new ArrayList<DisplayableItem>();
            final JSONArray jsonArray = (JSONArray)o;
            for (int i = 0; i < jsonArray.length(); ++i) {
                final CommentItem commentItem = new CommentItem();
                commentItem.decodeObject(jsonArray.getJSONObject(i));
                list.add(commentItem);
            }
            // A page with 0, 1 or 2 comments disables load-more; a page of exactly 3 keeps it
            // enabled.
            if (list.size() < 3) {
                this.activity.recyclerView.forbidLoadMore();
            }
            if (this.activity.pageNo == 1 && this.activity.commentAdapter != null) {
                this.activity.commentAdapter.clear();
            }
            if (list != null && list.size() > 0 && this.activity.commentAdapter != null) {
                this.activity.commentAdapter.addItems(list);
            }
        }
    }
}
