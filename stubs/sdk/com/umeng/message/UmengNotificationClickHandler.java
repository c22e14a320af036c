// Stand-in for the Umeng push SDK's notification click handler base class, which no registry serves.
// Apps subclass it; PushAgent hands it each clicked message (see PushAgent.deliverNotificationClick).
package com.umeng.message;

import android.content.Context;

public class UmengNotificationClickHandler {

    /**
     * Called for a clicked message that carries a custom action. The base class does nothing.
     */
    public void dealWithCustomAction(Context context, com.umeng.message.a.a_2 msg) {
    }
}
