/*
 * Turns a clicked push notification into an activity launch. The message's string field n is
 * parsed as JSON for an integer type and an optional url. If the customer package is not found
 * among running tasks, the main screen opens with the url as an extra. Otherwise type 1 opens the
 * web view and type 2 opens the message list. Malformed JSON is only logged.
 */
package com.cydelix.yml.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cydelix.yml.base.BaseWebViewActivity;
import com.cydelix.yml.index.MainActivity;
import com.cydelix.yml.user.MyMessageActivity;
import com.umeng.message.UmengNotificationClickHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom notification click handler.
 */
class NotificationClickHandler extends UmengNotificationClickHandler {
    final DamaiApplication application;

    NotificationClickHandler(final DamaiApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, com.umeng.message.a.a_2 msg) {

        // An empty or null n does nothing; otherwise n must parse as a JSON object or the catch
        // below ends the handling.
        if (!TextUtils.isEmpty(msg.n)) {
            try {
                JSONObject obj = new JSONObject(msg.n);
                // getInt throws when type is missing or not numeric, so no launch happens; url is
                // optional and defaults to an empty string.
                final int type = obj.getInt("type"); // 1: url
                final String url = obj.optString("url");

                Intent intent = new Intent();
                // Required because the activity is started from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!application.isCustomerAppRunning()) {
                    intent.setClass(context, MainActivity.class);
                    // On this branch the url is passed even when empty, and type is not consulted.
                    intent.putExtra("intent_from_umeng_push", url);
                } else {
                    if (type == 1) {
                        // Type 1 with an empty url, or any type other than 1 or 2, leaves the
                        // intent with no target class, so the check below skips the start.
                        if (!TextUtils.isEmpty(url)) {
                            intent.setClass(context, BaseWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("intent_url", url);
                            intent.putExtras(bundle);
                        }
                    } else if (type == 2) {
                        intent.setClass(context, MyMessageActivity.class);
                        intent.putExtra("type", 2);
                    }
                }
                // Only start when a target activity was chosen
                if (intent.getComponent() != null) {
                    context.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
