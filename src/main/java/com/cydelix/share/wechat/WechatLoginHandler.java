/*
 * Starts WeChat OAuth login. It keeps the API handle and the caller's callback in static fields so
 * that WechatHandlerActivity, which the system creates separately, can reach them. Building an
 * instance sets up the shared API, and startLogin then sends the auth request.
 */
package com.cydelix.share.wechat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cydelix.share.ShareManager;
import com.cydelix.share.model.LoginStarter;
import com.cydelix.share.model.ShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatLoginHandler implements LoginStarter {

    private String appId;

    /**
     * Static and overwritten by each constructor. It stays null when the app id is empty or WeChat
     * is missing, and startLogin then does nothing.
     */
    private static IWXAPI api;

    private static ShareCallback callback;

    public WechatLoginHandler(Context context) {

        this.appId = ShareManager.getInstance().getConfig().getWechatAppId();
        if (!TextUtils.isEmpty(appId)) {
            api = WXAPIFactory.createWXAPI(context, appId, true);
            if (api.isWXAppInstalled()) {
                api.registerApp(appId);
            } else {
                Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
                api = null;
            }
        }
    }

    public static IWXAPI getApi() {
        return api;
    }

    public static ShareCallback getCallback() {
        return callback;
    }

    @Override
    public void startLogin(ShareCallback callback) {
        if (api != null) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "app_wechat_login";
            api.sendReq(req);
            // Stored only after a request is actually sent, so a missing API leaves any earlier
            // callback in place.
            this.callback = callback;
        }
    }
}
