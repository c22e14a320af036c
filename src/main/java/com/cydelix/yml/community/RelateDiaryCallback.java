/*
 * Handles the related-diary response for RelateDiaryActivity. A failure toasts the reason, and a
 * JSON object is passed to bindHeader.
 */
package com.cydelix.yml.community;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class: RelateDiaryCallback
 * 备注：标签关联日记信息
 */
class RelateDiaryCallback implements ResponseCallback {
    final RelateDiaryActivity activity;

    RelateDiaryCallback(RelateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String reason) {
        Toaster.toast(reason);
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        // Set before binding, so the empty view is in place even when the response is not a JSON
        // object and nothing else is bound.
        activity.recyclerView
                .setEmptyView(R.drawable.bg_empty_view_love_diary_default, activity.getResources().getString(R.string.error_no_related_diary));
        if (obj instanceof JSONObject) {
            JSONObject jObj = (JSONObject) obj;
            activity.bindHeader(jObj);
        }
    }
}
