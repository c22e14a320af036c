/*
 * Handles the reply to an image upload: a JSON array result is joined into one pipe-separated
 * string in endPic, and message 1 goes to the activity's handler. A failure only shows a toast.
 */
package com.cydelix.yml.community.publish;

import android.os.Message;
import android.text.TextUtils;

import com.cydelix.library.view.Toaster;

import org.json.JSONArray;
import org.json.JSONException;

class PublishDiaryCoverUploadCallback implements com.cydelix.library.net.ResponseCallback {
  final PublishDiaryAfterActivity activity;

  PublishDiaryCoverUploadCallback(PublishDiaryAfterActivity publishdiaryafteractivity) {
    activity = publishdiaryafteractivity;
  }

  @Override
  public void onFailed(String s) {
    // TextUtils.isEmpty treats null like empty, so a missing server message falls back to the
    // fixed network text.
    if (TextUtils.isEmpty(s))
      Toaster.toast("\u4E0A\u4F20\u56FE\u7247\u5931\u8D25,\u8BF7\u68C0\u67E5\u7F51\u7EDC\u72B6\u6001");
    else
      Toaster.toast(s);
  }

  @Override
  public void onSuccess(Object obj) throws JSONException {
    if (obj instanceof JSONArray) {
      JSONArray jsonarray = (JSONArray) obj;
      StringBuilder stringbuilder = new StringBuilder();
      // Example: ["a.jpg","b.jpg"] gives "a.jpg|b.jpg". An empty array leaves endPic as an empty
      // string.
      if (jsonarray != null && jsonarray.length() > 0) {
        for (int i = 0; i < jsonarray.length(); i++) {
          String s = jsonarray.getString(i);
          if (i != jsonarray.length() - 1)
            stringbuilder.append(s).append("|");
          else
            stringbuilder.append(s);
        }
      }
      // The handler counts this upload as done and submits once uploadCount reaches zero.
      activity.endPic = stringbuilder.toString();
      Message message = new Message();
      message.what = 1;
      activity.handler.sendMessage(message);
    }
  }
}
