/*
 * Handles the reply to an image upload for the forum post: the returned URLs are joined with "|"
 * into picUrl, then submitTopic sends the post.
 */
package com.cydelix.yml.community.publish;

import android.text.TextUtils;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONArray;
import org.json.JSONException;

class PublishForumImageUploadCallback implements ResponseCallback {
  final PublishForumActivity activity;

  PublishForumImageUploadCallback(PublishForumActivity publishforumactivity) {
    activity = publishforumactivity;
  }

  @Override
  public void onFailed(String s) {
    if (TextUtils.isEmpty(s))
      Toaster.toast("\u4E0A\u4F20\u56FE\u7247\u5931\u8D25,\u8BF7\u68C0\u67E5\u7F51\u7EDC\u72B6\u6001");
    else
      Toaster.toast(s);
  }

  @Override
  public void onSuccess(Object obj) throws JSONException {
    if (obj instanceof JSONArray) {
      JSONArray jsonarray = (JSONArray) obj;
      if (jsonarray != null) {
        for (int i = 0; i < jsonarray.length(); i++) {
          String s = jsonarray.getString(i);
          // The first element overwrites any earlier picUrl and later ones append, so ["a","b"]
          // gives "a|b". An empty array leaves picUrl unchanged, but submitTopic still runs.
          if (i == 0)
            activity.picUrl = s;
          else
            activity.picUrl = (new StringBuilder()).append(activity.picUrl).append("|").append(s).toString();
        }

        activity.submitTopic();
      }
    }
  }
}
