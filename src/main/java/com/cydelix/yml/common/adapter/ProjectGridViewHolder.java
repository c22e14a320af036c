/*
 * Holds the views of one project grid cell and sets the picture height when the holder is created.
 * The height is half of the screen width less a margin, and the margin is larger in grid mode.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.yml.R;

class ProjectGridViewHolder extends RecyclerView.ViewHolder {

	ImageView image;
	TextView name;
	TextView price;
	TextView originalPrice;

	public ProjectGridViewHolder(View itemView, boolean isGrid) {
		super(itemView);

		image = (ImageView) itemView
				.findViewById(R.id.item_project_grid_image);
		name = (TextView) itemView
				.findViewById(R.id.item_project_grid_name);
		price = (TextView) itemView
				.findViewById(R.id.item_project_grid_price);
		originalPrice = (TextView) itemView
				.findViewById(R.id.item_project_grid_orginal_price);
		
		// The size is computed once per holder, so a holder keeps the height chosen by the isGrid
		// value it was built with.
		int size;
		if (isGrid){
			// The grid case subtracts ScreenUtils.dp(120.0F) instead of ScreenUtils.dp(20.0F)
			// before halving, which gives a shorter picture than the non-grid case.
			size = (ScreenUtils.screenWidth - ScreenUtils.dp(120.0F)) / 2;
		} else {
			size = (ScreenUtils.screenWidth - ScreenUtils.dp(20.0F)) / 2;
		}
		
		((LinearLayout.LayoutParams)image.getLayoutParams()).height = size;
	}	
}
