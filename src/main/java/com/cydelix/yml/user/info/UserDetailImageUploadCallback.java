/*
 * Handles the reply to an avatar image upload. A JSON array of image addresses is joined into one
 * string and sent as message 1001 to the activity's handler, which passes it to updateAvatar. A
 * payload that is not an array is ignored, and an empty array gives an empty string that the
 * handler skips. A failure shows the server message, or a fixed text when that message is empty.
 */
package com.cydelix.yml.user.info;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 描述：图片上传请求回调
 * <p/>
 */
class UserDetailImageUploadCallback implements ResponseCallback {
    final UserDetailActivity activity;

    UserDetailImageUploadCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String message) {
        if (TextUtils.isEmpty(message)) {
            Toaster.toast("");
        } else {
            Toaster.toast(message);
        }
    }

    @Override
    public void onSuccess(Object responseData) throws JSONException {
        if((responseData instanceof JSONArray) == false)    return;
        JSONArray imageArray = (JSONArray) responseData;
        StringBuilder imgBuilder = new StringBuilder();
        if (imageArray.length() > 0) {
            for (int i = 0; i < imageArray.length(); i++) {
                String str = imageArray.getString(i);
                // The separator goes after every element except the last, so [a, b, c] becomes
                // a|b|c and a single element gives just a.
                if (i != imageArray.length() - 1) {
                    imgBuilder.append(str).append("|");
                } else {
                    imgBuilder.append(str);
                }
            }
        }

        String str = imgBuilder.toString();
        Bundle data = new Bundle();
        data.putString("imageUrl", str);
        Message msg = new Message();
        msg.what = 1001;
        msg.setData(data);
        // The result goes through the handler instead of straight to updateAvatar, so the avatar
        // is updated on the handler's thread.
        activity.handler.sendMessage(msg);
    }
}
