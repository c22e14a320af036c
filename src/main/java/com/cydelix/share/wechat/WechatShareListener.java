/*
 * Completes a webpage share whose thumbnail must first be fetched from a URL. When the image
 * stream arrives, it becomes the message thumbnail and the request is sent through the manager's
 * API. On failure only a toast is shown and nothing is sent.
 */
package com.cydelix.share.wechat;

import android.widget.Toast;

import com.cydelix.utils.BitmapUtil;
import com.cydelix.utils.ImageLoadCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.InputStream;

class WechatShareListener implements ImageLoadCallback {
    final WechatShareManager manager;
    final WXMediaMessage message;
    final SendMessageToWX.Req request;

    WechatShareListener(WechatShareManager manager, WXMediaMessage message, SendMessageToWX.Req request) {
        this.manager = manager;
        this.message = message;
        this.request = request;
    }

    @Override
    public void onLoad(InputStream is) {
        message.thumbData = BitmapUtil.streamToBytes(is);
        request.message = message;
        manager.api.sendReq(request);
    }

    @Override
    public void onFail() {
        Toast.makeText(manager.context, "分享失败...", Toast.LENGTH_SHORT).show();
    }
}
