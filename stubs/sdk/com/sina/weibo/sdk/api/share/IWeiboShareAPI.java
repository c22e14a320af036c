// Stand-in for the Sina Weibo SDK's share API (com.sina.weibo.sdk.api.share.IWeiboShareAPI), which no
// registry serves. Made by WeiboShareSDK.createWeiboAPI.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {

    boolean isWeiboAppInstalled();

    boolean registerApp();

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
