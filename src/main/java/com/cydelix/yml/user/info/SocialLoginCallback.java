package com.cydelix.yml.user.info;

import com.cydelix.library.view.Toaster;
import com.cydelix.share.model.ShareCallback;
import com.cydelix.yml.common.model.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ, WeChat or Weibo sign-in from the login screen: a completed one goes on to bind a phone with
 * the info it returned; an error or a cancel is told in a toast.
 */
class SocialLoginCallback implements ShareCallback {
    final LoginOrRegisterActivity activity;

    SocialLoginCallback(LoginOrRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        Toaster.toast(msg);
    }

    @Override
    public void onCancel() {
        Toaster.toast("已取消登录");
    }

    @Override
    public void onComplete(Map<String, Object> maps) {
        HashMap<String, String> openInfo = new HashMap<>();
        for (Map.Entry<String, Object> entry : maps.entrySet()) {
            openInfo.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // BindPhone reads the id as open_id: QQ hands it on as openid, Weibo as uid.
        openInfo.put("open_id", openInfo.containsKey("openid") ? openInfo.get("openid") : openInfo.get("uid"));
        ActivityNavigator.openBindPhone(activity, openInfo);
    }
}
