/*
 * Caches a row's city name view so recycled rows skip lookups.
 */
package com.cydelix.yml.index;

import android.widget.TextView;

class CityNameViewHolder {
    final CityNameAdapter adapter;

    TextView nameView;

    CityNameViewHolder(CityNameAdapter ada) {
        adapter = ada;
    }
}
