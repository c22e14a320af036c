/*
 * Shows short centered toasts through one shared Toast whose view is inflated once by init. Until
 * init runs, both toast methods return without showing anything.
 */
package com.cydelix.library.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Toaster {
    private static Toast sToast;
    private static int sMessageTextId;

    public static void init(Context context, int layoutId, int messageTextId) {
        sToast = new Toast(context);
        sToast.setView(LinearLayout.inflate(context, layoutId, null));
        sToast.setDuration(Toast.LENGTH_SHORT);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sMessageTextId = messageTextId;
    }

    public static void destory() {
        if (sToast != null) {
            sToast.cancel();
        }
    }

    public static void toast(int resId) {
        if (sToast == null) return;
        ((TextView) sToast.getView().findViewById(sMessageTextId)).setText(resId);
        sToast.show();
    }

    public static void toast(String text) {
        if (sToast == null) return;
        ((TextView) sToast.getView().findViewById(sMessageTextId)).setText(text);
        sToast.show();
    }
}
