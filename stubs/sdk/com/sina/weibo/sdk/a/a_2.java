// Stand-in for the Sina Weibo SDK's app authorisation info (obfuscated class `a` of package
// com.sina.weibo.sdk.a, the SDK's AuthInfo; the decompiler named it a_2), which no registry serves.
// The sign-in stand-in (a.a.a_2) signs nobody in, so nothing reads these values.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class a_2 {

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
    }
}
