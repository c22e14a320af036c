/*
 * Applies a sex choice on the user detail screen. When the second value equals the sex already
 * stored in UserSession nothing happens. Otherwise the row shows the display text and updateSex
 * receives the second value.
 */
package com.cydelix.yml.user.info;

import com.cydelix.yml.api.UserSession;
import com.cydelix.yml.view.ChooseSexDialog.OnSexChangeListener;

/**
 * 性别改变监听
 * <p/>
 */
class UserDetailSexListener implements OnSexChangeListener {
    final UserDetailActivity activity;

    UserDetailSexListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getSex(String sex, String enSex) {
        if (enSex.equals(UserSession.getInstance().getSex())) {
            return;//更改前后性别一致
        }
        activity.sexItem.setRightAreaText(sex);
        activity.updateSex(enSex);
    }
}
