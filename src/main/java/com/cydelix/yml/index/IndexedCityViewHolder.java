/*
 * Caches a row's letter header and city name views for recycled rows.
 */
package com.cydelix.yml.index;

import android.widget.TextView;

class IndexedCityViewHolder {

    final IndexedCityAdapter adapter;
    TextView headerView;
    TextView nameView;

    IndexedCityViewHolder(IndexedCityAdapter ada) {
        adapter = ada;
    }
}
