// Stand-in for the Sina Weibo SDK's authorisation listener (obfuscated interface com.sina.weibo.sdk.a.c,
// the SDK's WeiboAuthListener), which no registry serves.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface c {

    /** Authorised: the values hold the token. */
    void a(Bundle values);

    /** Authorisation failed. */
    void a(WeiboException e);

    /** Authorisation cancelled. */
    void a();
}
