/*
 * Takes the date chosen in the date picker and shows it, unchanged, in the login/register screen's
 * birthday text.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.view.datapicker.DatePicker.OnDateChangeListener;

/**
 * 描述：登录注册选择生日
 * <p/>
 */
class LoginBirthdayListener implements OnDateChangeListener {
    final LoginOrRegisterActivity activity;

    LoginBirthdayListener(LoginOrRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getDate(String getTime) {
        activity.birthdayText.setText(getTime);
    }
}
