/*
 * Receives share-result broadcasts for the three share channels and shows a short toast that
 * matches the result code carried in the intent. Broadcasts with any other action are ignored.
 */
package com.cydelix.share.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 分享回调
 */

public class ShareBroadCastReciver extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored so that showShareResult, which takes no context parameter, can build its toasts.
        this.context = context;
        String action = intent.getAction();
        // Every channel carries its result code under this same extra key.
        String code = intent.getStringExtra("intent_action_share_code");
        if ("intent_action_sina_share".equals(action)) {
            showShareResult(code);
        } else if ("intent_action_qq_share".equals(action)) {
            showShareResult(code);
        } else if ("intent_action_wechat_share".equals(action)) {
            showShareResult(code);
        }
    }

    /**
     * Codes other than the three listed produce no toast.
     */
    public void showShareResult(String code) {
        switch (code) {
            case "intent_action_share_errcode_ok":
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case "intent_action_share_code_fail":
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                break;
            case "intent_action_share_code_cancel":
                Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
