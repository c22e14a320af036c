/*
 * Forwards the which index of the button pressed in the avatar dialog, unchanged, to the
 * activity's dispatchImageSource.
 */
package com.cydelix.yml.user.info;

import android.content.DialogInterface;

/**
 * 描述：选择头像后响应dialog按钮点击事件
 * <p/>
 */
class UserDetailDialogClickListener implements DialogInterface.OnClickListener {
    final UserDetailActivity activity;

    UserDetailDialogClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dispatchImageSource(which);
    }
}
