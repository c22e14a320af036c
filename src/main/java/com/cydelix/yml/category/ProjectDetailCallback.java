/*
 * Fills the project detail screen from its response. Any JSONObject enables buy and share, a
 * "sale" key triggers fillProjectDetail, and a "share_link" object supplies sharePic and shareUrl.
 * A failure shows the message as a toast.
 */
package com.cydelix.yml.category;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

class ProjectDetailCallback implements ResponseCallback {
    final ProjectDetailActivity activity;

    ProjectDetailCallback(ProjectDetailActivity projectDetailActivity) {
        activity = projectDetailActivity;
    }

    @Override
    public void onFailed(String errorMsg) {
        Toaster.toast(errorMsg);
    }

    @Override
    public void onSuccess(Object data) throws JSONException {
        if (data instanceof JSONObject) {
            // The buttons are enabled before "sale" is checked, so a response without it still
            // enables them.
            activity.buyButton.setEnabled(true);
            activity.shareButton.setEnabled(true);

            JSONObject obj = (JSONObject) data;
            if (obj.has("sale")) {
                activity.fillProjectDetail(obj);
            }

            // A missing or non-object share_link leaves sharePic and shareUrl at their previous
            // values.
            if (obj.has("share_link") && obj.get("share_link") instanceof JSONObject) {
                JSONObject shareLink = obj.getJSONObject("share_link");
                activity.sharePic = BaseActivity.getStringOrEmpty(shareLink, "pic");
                activity.shareUrl = BaseActivity.getStringOrEmpty(shareLink, "url");
            }
        }
    }
}
