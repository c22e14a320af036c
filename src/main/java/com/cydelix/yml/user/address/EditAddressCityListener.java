/*
 * Writes the city chosen in CitySelectDialog into the edit screen's cityText, replacing the area
 * loaded from the passed-in AddressItem.
 */
package com.cydelix.yml.user.address;

import com.cydelix.yml.view.CitySelectDialog;

class EditAddressCityListener implements CitySelectDialog.OnCityChangeListener {

    final EditAddressActivity activity;

    EditAddressCityListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getCity(String city) {
        activity.cityText.setText(city);
    }
}
