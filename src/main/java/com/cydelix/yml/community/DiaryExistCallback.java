/*
 * Handles the existence check for a diary. On success it sets the list's empty placeholder. Only
 * when the response reports is_exist equal to 1 does it fill the header, start the comment load
 * and reveal the comment bar.
 */
package com.cydelix.yml.community;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;
import com.cydelix.yml.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

class DiaryExistCallback implements ResponseCallback
{
    final DiaryDetailActivity activity;

    DiaryExistCallback(final DiaryDetailActivity diaryDetailActivity) {
        this.activity = diaryDetailActivity;
    }

    @Override
    public void onFailed(final String s) {
        Toaster.toast(s);
    }

    @Override
    public void onSuccess(final Object o) throws JSONException {
        // This is set before the existence test, so the placeholder appears even when the diary is
        // missing or the payload is not a JSONObject.
        this.activity.recyclerView.setEmptyView(R.drawable.empty_diary, this.activity.getResources().getString(R.string.empty_diary_comments));
        if (o instanceof JSONObject) {
            final JSONObject jsonObject = (JSONObject)o;
            if (BaseActivity.getIntOrDefault(jsonObject, "is_exist") == 1) {
                this.activity.fillDetail(jsonObject);
                this.activity.loadComments();
                this.activity.commentBar.setVisibility(0);
            }
        }
    }
}
