/*
 * Takes the city picked in the city selection dialog and writes its name, unchanged, into the
 * login/register screen's city text.
 */
package com.cydelix.yml.user.info;

import com.cydelix.yml.view.CitySelectDialog.OnCityChangeListener;

/**
 * 描述：城市改变监听
 * <p/>
 */
class LoginCityListener implements OnCityChangeListener {
    final LoginOrRegisterActivity activity;

    LoginCityListener(LoginOrRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getCity(String cityName) {
        activity.cityText.setText(cityName);
    }
}
