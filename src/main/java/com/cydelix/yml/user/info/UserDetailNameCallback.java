package com.cydelix.yml.user.info;

import com.cydelix.library.utils.NickNameNotifier;
import com.cydelix.library.utils.OnNickNameChangeListener;

/**
 * 描述：名称改变回调
 * <p/>
 */
class UserDetailNameCallback implements OnNickNameChangeListener {
    final UserDetailActivity activity;

    UserDetailNameCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNickNameChanged(String nickName) {
        activity.nicknameItem.setRightAreaText(nickName);
        NickNameNotifier.getInstance().clearListener();
    }
}
