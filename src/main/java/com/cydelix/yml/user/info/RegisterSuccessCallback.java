/*
 * Finishes registration once the server replies. On success the returned user JSON is saved into
 * UserSession, event 513 is posted on my_center_eventsource and the login/register activity
 * closes. A failure shows the message and leaves the form open for another attempt.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.api.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：注册成功回调
 * <p/>
 */
class RegisterSuccessCallback implements ResponseCallback {
    final LoginOrRegisterActivity activity;

    RegisterSuccessCallback(LoginOrRegisterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailed(String msg) {
        Toaster.toast(msg);
    }
    @Override
    public void onSuccess(Object responseData) throws JSONException {
        // The cast expects the success payload to be a JSON object; any other type throws
        // ClassCastException.
        JSONObject userJson = (JSONObject) responseData;
        Toaster.toast("");
        UserSession.getInstance().saveUserInfo(userJson);
        Event event = new Event("my_center_eventsource", 513, null);
        EventBus.getInstance().post(event);
        activity.finish();
    }
}
