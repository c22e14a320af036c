/*
 * Turns a click into selecting a fixed city built from the captured name, head and code, then
 * closes the city list screen.
 */
package com.cydelix.yml.index;

import android.view.View;

import com.cydelix.yml.common.models.CityItem;

class CityPickClickListener implements View.OnClickListener {
    final CityListActivity activity;
    final String name;
    final String head;
    final String code;

    CityPickClickListener(CityListActivity act, String n, String h, String c) {
        activity = act;
        name = n;
        head = h;
        code = c;
    }

    @Override
    public void onClick(View v) {
        CityItem cityItem = new CityItem();
        cityItem.name = name;
        cityItem.head = head;
        cityItem.code = code;
        // Unlike the list tap listeners, this path does not call saveRecentCity itself.
        activity.selectCity(cityItem);
        activity.finish();
    }
}
