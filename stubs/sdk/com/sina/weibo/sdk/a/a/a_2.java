// Stand-in for the Sina Weibo SDK's single-sign-on handler (obfuscated class `a` of package
// com.sina.weibo.sdk.a.a, the SDK's SsoHandler; the decompiler named it a_2), which no registry serves.
// Weibo sign-in is a sign-in service: this stand-in signs nobody in. Authorising reports an error to
// the listener and no token is ever given.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.c;
import com.sina.weibo.sdk.exception.WeiboException;

public class a_2 {

    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
    }

    /**
     * Starts authorisation.
     */
    public void a(c listener) {
        listener.a(new WeiboException("Weibo sign-in is not available"));
    }

    /**
     * Takes the activity result of an authorisation. The stand-in starts no activity, so no result
     * belongs to it.
     */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
