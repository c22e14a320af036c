/*
 * Handles the reply to an image upload: a JSON array result is joined with "|" into startPic, and
 * message 1 goes to the activity's handler. A failure only shows a toast.
 */
package com.cydelix.yml.community.publish;

import android.os.Message;
import android.text.TextUtils;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONArray;
import org.json.JSONException;

class PublishDiaryImageUploadCallback implements ResponseCallback {
  final PublishDiaryAfterActivity activity;

  PublishDiaryImageUploadCallback(PublishDiaryAfterActivity publishelsethenactivity) {
    activity = publishelsethenactivity;
  }

  @Override
  public void onFailed(String s) {
    // A null or empty message falls back to the fixed text, since TextUtils.isEmpty treats both
    // alike.
    if (TextUtils.isEmpty(s))
      Toaster.toast("\u4E0A\u4F20\u56FE\u7247\u5931\u8D25,\u8BF7\u68C0\u67E5\u7F51\u7EDC\u72B6\u6001");
    else
      Toaster.toast(s);
  }

  @Override
  public void onSuccess(Object obj) throws JSONException {
    // A result that is not a JSONArray is ignored: startPic keeps its value and no message is
    // sent, so nothing is submitted.
    if (obj instanceof JSONArray) {
      JSONArray jsonarray = (JSONArray) obj;
      StringBuilder stringbuilder = new StringBuilder();
      if (jsonarray != null && jsonarray.length() > 0) {
        for (int i = 0; i < jsonarray.length(); i++) {
          String s = jsonarray.getString(i);
          // The separator goes after every element except the last, so three URLs u1, u2 and u3
          // give "u1|u2|u3".
          if (i != jsonarray.length() - 1)
            stringbuilder.append(s).append("|");
          else
            stringbuilder.append(s);
        }
      }
      // The handler counts this upload as done when it takes the message. onFailed sends none, so
      // no submit follows a failure.
      activity.startPic = stringbuilder.toString();
      Message message = new Message();
      message.what = 1;
      activity.handler.sendMessage(message);
    }
  }
}
