// Stand-in for the Sina Weibo SDK's access token (obfuscated class com.sina.weibo.sdk.a.b, the SDK's
// Oauth2AccessToken), which no registry serves. Weibo sign-in is a sign-in service: its stand-in (a.a.a_2)
// never gives a token, so none is ever read here.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public class b {

    /**
     * The token of an authorisation result: none, as no sign-in gives one.
     */
    public static b a(Bundle values) {
        return null;
    }

    /**
     * Whether the token is there and not expired.
     */
    public boolean a() {
        return false;
    }

    public String b() {
        return "";
    }

    public String c() {
        return "";
    }

    public long d() {
        return 0;
    }
}
