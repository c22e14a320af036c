/*
 * Handles a diary comment page response by turning each JSON element into a CommentItem, then
 * replacing or extending the activity's adapter depending on pageNo. It shares pageNo with
 * DiaryLoadMoreListener, which increments it before loading, so a failed request rolls the
 * increment back here.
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

class CommentListCallback implements ResponseCallback
{
    final DiaryDetailActivity activity;

    CommentListCallback(final DiaryDetailActivity diaryDetailActivity) {
        this.activity = diaryDetailActivity;
    }

    @Override
    public void onFailed(final String s) {
        // Undoes the load-more increment so a retry asks for the same page; page 1 is never
        // decremented.
        if (this.activity.pageNo > 1) {
            this.activity.pageNo--;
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
            // Fewer than 3 rows is treated as the last page; for example, a reply with 2 comments
            // stops further load-more triggers.
            if (list.size() < 3) {
                this.activity.recyclerView.forbidLoadMore();
            }
            // Page 1 means a fresh load, so old rows are dropped before the new ones are added.
            if (this.activity.pageNo == 1 && this.activity.adapter != null) {
                this.activity.adapter.clear();
            }
            if (list != null && list.size() > 0 && this.activity.adapter != null) {
                this.activity.adapter.addItems(list);
            }
        }
    }
}
