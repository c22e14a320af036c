/*
 * Starts a Weibo login. The constructor reads the app key from the ShareManager configuration, so
 * init must have run first. startLogin clears any stored token, builds the auth objects with a
 * fixed redirect URL and scope, and passes a WeiboAuthListener to the SSO handler. Both listeners
 * report through the callback field.
 */
package com.cydelix.share.weibo;

import android.app.Activity;
import android.content.Context;

import com.cydelix.share.ShareConfiguration;
import com.cydelix.share.ShareManager;
import com.cydelix.share.model.LoginStarter;
import com.cydelix.share.model.ShareCallback;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 微博 授权
 *
 */
public class WeiboLoginHandler implements LoginStarter {

    /**
     * Static, so each new handler's constructor overwrites the key that every instance uses.
     */
    private static String appKey;
    /**
     * Static so getSsoHandler can return the handler from the latest startLogin. It is null before
     * any login.
     */
    private static com.sina.weibo.sdk.a.a.a_2 ssoHandler; // SSO 授权处理

    Context context;
    ShareCallback callback;

    private com.sina.weibo.sdk.a.a_2 authInfo = null; // 初始化授权

    private RequestListener authListener = new WeiboUserInfoListener(this);

    public WeiboLoginHandler(Context context) {
        this.context = context;
        final ShareConfiguration config = ShareManager.getInstance().getConfig();
        appKey = config.getWeiboAppKey();
    }

    public static com.sina.weibo.sdk.a.a.a_2 getSsoHandler() {
        return ssoHandler;
    }

    @Override
    public void startLogin(ShareCallback callback) {
        // Set before authorization starts, because the listeners read it from this object when
        // results arrive.
        this.callback = callback;

        //退出原有授权信息
        WeiboSessionStore.clearToken(this.context);

        // This fixed scope leaves out invitation_write, which the builder's default Weibo scope
        // includes.
        authInfo = new com.sina.weibo.sdk.a.a_2(this.context, appKey, "https://api.weibo.com/oauth2/default.html",
            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
        ssoHandler = new com.sina.weibo.sdk.a.a.a_2((Activity) this.context, authInfo);
        ssoHandler.a(new WeiboAuthListener(this));
    }
}
