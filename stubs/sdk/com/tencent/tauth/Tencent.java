// Stand-in for the Tencent QQ SDK's entry class (com.tencent.tauth.Tencent), which no registry serves.
// QQ sign-in is a sign-in service: this stand-in signs nobody in. login() reports an error to the
// listener and no session or token ever exists. There is no QQ client to hand a share to, so
// shareToQQ() reports an error as well.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * No session is ever opened, so there is never a valid one.
     */
    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError("QQ sign-in is not available"));
    }

    public void logout(Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError("QQ is not available"));
    }
}
