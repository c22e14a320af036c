/*
 * Applies avatar results posted by UserDetailImageUploadCallback on the looper this handler was
 * created on. A message with what 1001 that carries a non-empty imageUrl string goes to the
 * activity's updateAvatar. Messages with a missing or empty URL, and messages with any other code,
 * are dropped.
 */
package com.cydelix.yml.user.info;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 描述：消息处理Handler
 * <p/>
 */
class UserDetailHandler extends Handler {
    final UserDetailActivity activity;

    UserDetailHandler(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            case 1001:
                if (null != data) {
                    String imageUrl = data.getString("imageUrl");
                    if (!TextUtils.isEmpty(imageUrl)) {
                        activity.updateAvatar(imageUrl);
                    }
                }
                break;
            default:
                break;
        }
    }
}
