/*
 * Handles the post detail response for ForumOrPopularDetailActivity. A failure is toasted. A JSON
 * object binds the header and loads comments only when the response marks the post as existing.
 */
package com.cydelix.yml.community;

import android.view.View;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: ForumDetailCallback
 */
class ForumDetailCallback implements ResponseCallback {
    final ForumOrPopularDetailActivity activity;

    ForumDetailCallback(ForumOrPopularDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String reason) {
        Toaster.toast(reason);
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        // Set before the existence check, so a post whose is_exist is anything but 1 leaves the
        // list showing this deleted-content empty view.
        activity.recyclerView
                .setEmptyView(R.drawable.bg_empty_view_community, activity.getResources().getString(R.string.error_all_deleted));
        if (obj instanceof JSONObject) {
            JSONObject jObj = (JSONObject) obj;
            if (BaseActivity.getIntOrDefault(jObj, "is_exist") == 1) {
                // 存在时才加载详细数据
                activity.bindHeader(jObj);
                // Comments are loaded only after bindHeader has bound the post details.
                activity.loadCommentList();
                // This callback shows the bottom bar only for an existing post, after its header
                // and comments have been requested.
                activity.bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
