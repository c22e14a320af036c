/*
 * Receives the city chosen in CitySelectDialog and shows it in the add screen's cityText, which
 * submit later reads as the "area" value.
 */
package com.cydelix.yml.user.address;

import com.cydelix.yml.view.CitySelectDialog;

class AddAddressCityListener implements CitySelectDialog.OnCityChangeListener {

    final AddAddressActivity activity;

    AddAddressCityListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getCity(String city) {
        activity.cityText.setText(city);
    }
}
