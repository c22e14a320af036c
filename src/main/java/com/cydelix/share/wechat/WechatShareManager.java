/*
 * Singleton that sends share messages to WeChat. register must run first, because it stores the
 * context and creates the API that every share path and WechatShareListener rely on. share then
 * dispatches on the content's share type to build a WXMediaMessage for an image or a webpage. It
 * attaches a thumbnail and sends the message with a timestamped transaction id and the caller's
 * scene.
 */
package com.cydelix.share.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.cydelix.share.ShareManager;
import com.cydelix.share.model.ShareContent;
import com.cydelix.utils.BitmapUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatShareManager {
    Context context;
    /**
     * Both fields are package-visible so that WechatShareListener can send and show toasts through
     * them after an asynchronous image load.
     */
    IWXAPI api;

    private static volatile WechatShareManager instance;

    /**
     * Double-checked lazy initialization; the volatile field keeps other threads from seeing a
     * partly built instance.
     */
    public static WechatShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new WechatShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when WeChat is installed and the app was registered. The API object is
     * created and stored in either case.
     */
    public boolean register(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(this.context, ShareManager.getInstance().getConfig().getWechatAppId());
        boolean flag = false;
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
        } else {
            api.registerApp(ShareManager.getInstance().getConfig().getWechatAppId());
            flag = true;
        }
        return flag;
    }

    public void share(ShareContent shareContent, int scene) {
        String type = shareContent.getShareType();
        // An unrecognized type does nothing.
        switch (type) {
            case "share_type_way_text":
                shareText(scene, shareContent);
                break;
            case "share_type_way_image":
                shareImage(scene, shareContent);
                break;
            case "share_type_way_web":
                shareWebpage(scene, shareContent);
                break;
        }
    }

    private void shareText(int scene, ShareContent shareContent) {

    }

    private void shareImage(int scene, ShareContent shareContent) {
        Bitmap bitmap = shareContent.getBitmap();
        if (bitmap == null) {
            Toast.makeText(context, "无效的bitmap", Toast.LENGTH_SHORT).show();
        } else {
            WXImageObject imageObject = new WXImageObject(shareContent.getBitmap());

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            // The thumbnail is a fixed 150x150 scaled copy. The source bitmap is recycled once the
            // image object and thumbnail have been made from it, so the same ShareContent cannot
            // share that bitmap again.
            Bitmap thumBmp = Bitmap.createScaledBitmap(shareContent.getBitmap(), 150, 150, true);
            shareContent.getBitmap().recycle();
            msg.thumbData = BitmapUtil.bitmapToBytes(thumBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "img" followed by the current time in milliseconds, which tags
            // the request with its kind.
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = scene;

            api.sendReq(req);
        }
    }

    private void shareWebpage(int scene, ShareContent content) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = content.getUrl();

        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = content.getTitle();
        msg.description = content.getDescription();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.scene = scene;
        if (content.getImageResId() == 0) {
            // No local resource: load the thumbnail from the image URL, then send
            BitmapUtil.loadImage(content.getImageUrl(), new WechatShareListener(this, msg, req));
        } else {
            // If the resource fails to decode, only a toast is shown, and the request below is
            // still sent without a thumbnail.
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), content.getImageResId());
            if (bmp == null) {
                Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show();
            } else {
                msg.thumbData = BitmapUtil.bitmapToBytes(bmp, true);
            }

            req.message = msg;
            api.sendReq(req);
        }
    }

    private String buildTransaction(final String type) {
        // A null type gives just the millisecond timestamp. Otherwise the type is prefixed, e.g.
        // "webpage" followed by the current milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
