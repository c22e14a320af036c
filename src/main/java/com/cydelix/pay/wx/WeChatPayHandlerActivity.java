package com.cydelix.pay.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydelix.library.common.event.Event;
import com.cydelix.library.common.event.EventBus;
import com.cydelix.third.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's pay answer (WeChat starts it as wxapi.WXPayEntryActivity) and posts it as the
 * pay event 1025 that the recharge screen listens for. It has no UI and finishes as soon as the
 * intent is handled.
 */
public class WeChatPayHandlerActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.appid_wechat));
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getInstance().post(new Event("pay_eventsource", 1025, baseResp));
        }
        finish();
    }
}
