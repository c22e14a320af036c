/*
 * Entry activity that WeChat launches to deliver results back to the app. It takes the IWXAPI kept
 * statically by WechatLoginHandler, lets that API parse the launching intent and call onReq or
 * onResp, and then closes itself. Only login (SendAuth) responses become calls on the
 * ShareCallback stored by WechatLoginHandler; any other response just finishes the activity.
 */
package com.cydelix.share.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydelix.share.model.ShareCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;

public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private Context context;
    private ShareCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // This is null when no app id was configured or WeChat was not installed when
        // WechatLoginHandler was built. In that case the intent is dropped and the activity only
        // closes.
        api = WechatLoginHandler.getApi();
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Read on each response because WechatLoginHandler replaces the callback on every
        // successful startLogin.
        callback = WechatLoginHandler.getCallback();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && callback != null) {
                    callback.onError("登录失败，重新登录");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && callback != null) {
                    callback.onCancel();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    // On success the caller receives a one-entry map whose only key is "code",
                    // holding the authorization code from the response.
                    String code = ((SendAuth.Resp) baseResp).code;
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("code", code);
                    if (callback != null) {
                        callback.onComplete(maps);
                    }

                }
                break;
        }
        // Every path ends here, including error codes not matched above, which produce no callback
        // at all.
        finish();
    }
}
