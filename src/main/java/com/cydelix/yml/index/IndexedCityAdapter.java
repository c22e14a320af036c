/*
 * Shows a city list with a letter header above the first city of each letter group. It also keeps
 * the activity's letterIndexMap, which maps each sort letter to the first position of its group,
 * so the letter bar can jump there. Both refreshIndex and getView group by activity.getSortLetter
 * applied to each city's head, so the list must already be sorted by head for each letter to form
 * a single run.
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
import java.util.HashMap;
import java.util.List;

class IndexedCityAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final CityListActivity activity;
    private List<CityItem> cities;

    public IndexedCityAdapter(CityListActivity activity, Context context, ArrayList list) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.cities = list;
    }

    /**
     * Walks the list once and records each position where the sort letter differs from the
     * previous city's. For example, letters A, A, B, C, C give A→0, B→2, C→3. Entries are put into
     * the existing map, so a letter found again gets its new position.
     */
    public void refreshIndex() {
        if (activity.letterIndexMap == null)
            activity.letterIndexMap = new HashMap<>();

        if (cities != null) {
            for (int i = 0; i < cities.size(); i++) {
                String currentStr = activity.getSortLetter(cities.get(i).head);
                // The first row is compared against a single space, so position 0 starts a group
                // unless its sort letter is itself a space.
                String previewStr = (i - 1) >= 0 ? activity.getSortLetter(cities.get(i - 1).head)
                        : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = activity.getSortLetter(cities.get(i).head);
                    activity.letterIndexMap.put(name, i);
                }
            }
        }

        // notifyDataSetChanged runs even when the list is null, so the list view re-reads getCount
        // and gets 0.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        IndexedCityViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_name, null);
            holder = new IndexedCityViewHolder(this);
            holder.headerView = (TextView) convertView.findViewById(R.id.city_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.city_name);
            convertView.setTag(holder);
        } else {
            holder = (IndexedCityViewHolder) convertView.getTag();
        }

        holder.nameView.setText(cities.get(position).name);
        String currentStr = activity.getSortLetter(cities.get(position).head);
        String previewStr = (position - 1) >= 0 ? activity.getSortLetter(cities.get(position - 1).head)
                : " ";
        // The header is shown or hidden on every bind, because a recycled row may still carry the
        // other state from a previous position.
        if (!previewStr.equals(currentStr)) {
            holder.headerView.setVisibility(View.VISIBLE);
            holder.headerView.setText(currentStr);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
