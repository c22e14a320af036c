/*
 * Holds the views of one address row: name, phone, region, detail and tag text, a radio button and
 * a divider. Each is found by id once, in the constructor, so that binding a recycled row can set
 * them directly without repeated findViewById lookups. Every id must exist in the layout inflated
 * for the row, or the field is null.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydelix.yml.R;

class AddressViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    TextView phoneView;
    TextView regionView;
    TextView detailView;
    TextView tagView;
    RadioButton radioButton;
    View divider;
    public AddressViewHolder(View view) {
        super(view);
        divider = view.findViewById(R.id.divider);
        nameView = (TextView) view.findViewById(R.id.order_settlement_name);
        phoneView = (TextView) view.findViewById(R.id.order_settlement_phone);
        regionView = (TextView) view.findViewById(R.id.order_settlement_region);
        detailView = (TextView) view.findViewById(R.id.order_settlement_detail);
        tagView = (TextView) view.findViewById(R.id.order_settlement_tag);
        radioButton = (RadioButton) view.findViewById(R.id.radioButton);
    }
}
