// Stand-in for the Sina Weibo SDK's access token (obfuscated class com.sina.weibo.sdk.a.b, the SDK's
// Oauth2AccessToken), which no registry serves. It reads a token from an authorisation result; the
// sign-in stand-in (a.a.a_2) never produces one.
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b {

    private String uid = "";
    private String token = "";
    private long expiresTime;

    /**
     * Parses a token from the authorisation result (uid, access_token, expires_in in seconds), or
     * null without one.
     */
    public static b a(Bundle values) {
        if (values == null) {
            return null;
        }
        b accessToken = new b();
        accessToken.uid = values.getString("uid", "");
        accessToken.token = values.getString("access_token", "");
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn) && TextUtils.isDigitsOnly(expiresIn)) {
            accessToken.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
        }
        return accessToken;
    }

    /**
     * Whether the token is there and not expired.
     */
    public boolean a() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }

    public long d() {
        return expiresTime;
    }
}
