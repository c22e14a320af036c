/*
 * Adapts a list of cities to rows that show only each city's name. Recycled row views are reused
 * through a CityNameViewHolder stored as the view tag. The adapter keeps the list reference it was
 * given and reads it on every call.
 */
package com.cydelix.yml.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CityItem;

import java.util.ArrayList;

class CityNameAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final CityListActivity activity;
    private ArrayList<CityItem> cities;

    public CityNameAdapter(CityListActivity activity, Context context, ArrayList list) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.cities = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty: count 0, item null, id 0.
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return cities != null ? cities.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return cities != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityNameViewHolder holder;
        // A new row inflates the layout once and caches its name view in the tag. Recycled rows
        // reuse the cached holder, so findViewById is not repeated on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_name, null);
            holder = new CityNameViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.city_name);
            convertView.setTag(holder);
        } else {
            holder = (CityNameViewHolder) convertView.getTag();
        }

        holder.nameView.setText(cities.get(position).name);

        return convertView;
    }
}
