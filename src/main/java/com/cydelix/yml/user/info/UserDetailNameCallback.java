/*
 * Receives a nickname result, such as the one ModifyNickNameCallback sends, shows it in the
 * nickname row and then clears the ResultNotifier listener so later results are not delivered
 * here.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.utils.OnResultListener;
import com.cydelix.library.utils.ResultNotifier;

/**
 * 描述：名称改变回调
 * <p/>
 */
class UserDetailNameCallback implements OnResultListener {
    final UserDetailActivity activity;

    UserDetailNameCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String nickName) {
        activity.nicknameItem.setRightAreaText(nickName);
        ResultNotifier.getInstance().removeListener();
    }
}
