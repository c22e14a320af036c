/*
 * Handles the picture upload response for RefundServiceCompleteActivity. On success it joins the
 * returned URLs into activity.picUrls and posts a message with what = 1 to activity.handler, so
 * the next step continues on that handler. On failure it only shows a toast.
 */
package com.cydelix.yml.order.refund;

import android.os.Message;
import android.text.TextUtils;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONArray;
import org.json.JSONException;

class UploadCallback implements ResponseCallback {
    final RefundServiceCompleteActivity activity;
    UploadCallback(RefundServiceCompleteActivity activity) {
        this.activity = activity;
    }

    public void onFailed(String message) {
        // A null or empty server message falls back to the fixed upload-failed hint.
        if(TextUtils.isEmpty(message)) {
            Toaster.toast("上传图片失败,请检查网络状态");
        } else {
            Toaster.toast(message);
        }

    }

    public void onSuccess(Object object) throws JSONException {
        if(object instanceof JSONArray) {
            JSONArray array = (JSONArray)object;
            StringBuilder buffer = new StringBuilder();
            if(array != null && array.length() > 0) {
                // Join the uploaded picture urls with "|"
                for(int i = 0; i < array.length(); ++i) {
                    String msg = array.getString(i);
                    // Example: ["a","b","c"] becomes "a|b|c", with no separator after the last
                    // item; an empty array leaves an empty string.
                    if(i != array.length() - 1) {
                        buffer.append(msg).append("|");
                    } else {
                        buffer.append(msg);
                    }
                }
            }

            // picUrls is written before the message is sent, so the handler reads the joined
            // value.
            this.activity.picUrls = buffer.toString();
            Message msg1 = new Message();
            msg1.what = 1;
            this.activity.handler.sendMessage(msg1);
        }

    }
}
