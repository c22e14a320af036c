/*
 * When a date is picked on the user detail screen, shows it in the birthday row at once and then
 * passes the same string to the activity's updateBirth.
 */
package com.cydelix.yml.user.info;

import com.cydelix.library.view.datapicker.DatePicker.OnDateChangeListener;

/**
 * 描述：生日改变监听
 * <p/>
 */
class UserDetailBirthdayListener implements OnDateChangeListener {
    final UserDetailActivity activity;

    UserDetailBirthdayListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getDate(String getTime) {
        activity.birthItem.setRightAreaText(getTime);
        activity.updateBirth(getTime);
    }
}
