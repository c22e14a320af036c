/*
 * Shows the chosen sex's display text in the login/register sex field and stores the second value
 * as that view's tag, where it can be read back later.
 */
package com.cydelix.yml.user.info;

import com.cydelix.yml.view.ChooseSexDialog.OnSexChangeListener;

/**
 * 描述：登录注册选择性别
 * <p/>
 */
class LoginSexListener implements OnSexChangeListener {
    final LoginOrRegisterActivity activity;

    LoginSexListener(LoginOrRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getSex(String sexStr, String sexEn) {
        activity.sexText.setText(sexStr);
        activity.sexText.setTag(sexEn);
    }
}
