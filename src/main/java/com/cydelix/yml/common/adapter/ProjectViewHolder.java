/*
 * Holds the picture, name, price, original-price and sale views of one horizontal project row,
 * looked up once so that ProjectAdapter can bind each item without searching the layout again.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.yml.R;

public class ProjectViewHolder extends RecyclerView.ViewHolder {
	/**
	 * The owning adapter, supplied by ProjectAdapter when it creates the holder.
	 */
	final ProjectAdapter adapter;
	ImageView image;
	TextView name;
	TextView price;
	TextView originalPrice;
	TextView saleText;

	public ProjectViewHolder( ProjectAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;

		image = (ImageView) view
				.findViewById(R.id.item_project_horizontal_image);
		name = (TextView) view
				.findViewById(R.id.item_project_horizontal_name);
		price = (TextView) view
				.findViewById(R.id.item_project_horizontal_price);
		originalPrice = (TextView) view
				.findViewById(R.id.item_project_horizontal_original_price);
		saleText = (TextView) view
				.findViewById(R.id.item_project_horizontal_sale);
	}
}
