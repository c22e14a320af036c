// Stand-in for the Tencent QQ SDK's activity-result router (obfuscated class com.tencent.tauth.c, the
// SDK's onActivityResultData), which no registry serves.
package com.tencent.tauth;

import android.content.Intent;

public class c {

    /**
     * Routes a login/share activity result to the listener. The stand-in never starts a QQ
     * activity, so no result belongs to it: returns false and calls nothing.
     */
    public static boolean a(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
