/*
 * When a city is picked, shows it in the city row at once and then hands the same name to the
 * activity's updateCity.
 */
package com.cydelix.yml.user.info;

import com.cydelix.yml.view.CitySelectDialog.OnCityChangeListener;

/**
 * 描述：城市改变监听
 * <p/>
 */
class UserDetailCityListener implements OnCityChangeListener {
    final UserDetailActivity activity;

    UserDetailCityListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getCity(String cityName) {
        activity.cityItem.setRightAreaText(cityName);
        activity.updateCity(cityName);
    }
}
