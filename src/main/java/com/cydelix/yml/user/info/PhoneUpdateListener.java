/*
 * One-shot receiver that UserDetailActivity registers in ResultNotifier when it opens the phone
 * editor. It writes the delivered number into the phone row and then removes itself from
 * ResultNotifier.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.utils.OnResultListener;
import com.cydelix.library.utils.ResultNotifier;

class PhoneUpdateListener implements OnResultListener {

    final UserDetailActivity activity;

    PhoneUpdateListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String phone) {
        activity.phoneItem.setRightAreaText(phone);
        ResultNotifier.getInstance().removeListener();
    }
}
