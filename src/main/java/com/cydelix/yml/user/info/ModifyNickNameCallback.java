/*
 * Applies a nickname change once the server accepts it. The fragment's new name is written to
 * UserSession, handed to the ResultNotifier listener and sent in event 514 on
 * my_center_eventsource, and then the hosting activity is finished. A failure only shows the
 * message and leaves the screen open.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.utils.ResultNotifier;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.api.UserSession;

/**
 * 描述：修改昵称成功回调
 * <p/>
 */
class ModifyNickNameCallback implements ResponseCallback {
    final ModifyNickNameFragment fragment;

    ModifyNickNameCallback(ModifyNickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String errorStr) {
        Toaster.toast(errorStr);
    }
    @Override
    public void onSuccess(Object responseData) {
        UserSession.getInstance().setNickname(fragment.newNickname);
        ResultNotifier.getInstance().notifyResult(fragment.newNickname);
        Event event = new Event("my_center_eventsource", 514, fragment.newNickname);
        EventBus.getInstance().post(event);
        fragment.getActivity().finish();
    }
}
