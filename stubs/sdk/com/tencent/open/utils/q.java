// Stand-in for the Tencent QQ SDK's thread helper (obfuscated class com.tencent.open.utils.q, the SDK's
// ThreadManager), which no registry serves.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class q {

    /**
     * A handler of the main thread.
     */
    public static Handler a() {
        return new Handler(Looper.getMainLooper());
    }
}
