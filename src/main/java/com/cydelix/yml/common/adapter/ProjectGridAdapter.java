/*
 * Binds project items into grid cells with picture, name, current price and a struck-out original
 * price. The same layout serves grid and non-grid use, and isGrid, passed to each new holder, sets
 * the picture height. Taps go to ProjectGridClickListener.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.ProjectItem;

public class ProjectGridAdapter extends HeaderFooterAdapter {
	Activity activity;
	/**
	 * Read only when a holder is created, so changing it later affects only holders made after the
	 * change.
	 */
	public boolean isGrid = true;

	public ProjectGridAdapter(Activity activity) {
		this(activity, true);
	}
	
	public ProjectGridAdapter(Activity activity, boolean grid) {
		super(activity);

		this.activity = activity;
		this.isGrid = grid;
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(
			ViewGroup parent, int viewType) {
		
		// isGrid is passed into the holder, which sizes its picture once in its constructor.
		return new ProjectGridViewHolder(inflater.inflate(
						R.layout.item_projecel_grid, parent, false), isGrid);
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder holder,
			int position) {
		
		ProjectGridViewHolder projectViewHolder = (ProjectGridViewHolder) holder;
		ProjectItem projectItem = (ProjectItem) items.get(position);
		
		// placeholder_img400 is passed to the image loader with the picture and target view.
		ImageLoader.getInstance().displayImage(projectItem.pic, projectViewHolder.image, R.drawable.placeholder_img400);
		String projectItemName = projectItem.name;
		projectViewHolder.name.setText(projectItemName);
		projectViewHolder.price.setText(""+projectItem.now_price);
		
		// The original price is cleared when it is empty or the same as now_price, so only a
		// differing original price appears.
		if (TextUtils.isEmpty(projectItem.original_price) || projectItem.original_price.equals(projectItem.now_price)) {
			projectViewHolder.originalPrice
					.setText("");
		} else {

			SpannableString spannableString = new SpannableString("" + projectItem.original_price);
			// The span starts at index 1, leaving the first character unstruck: for "¥199" the
			// strike covers "199".
			spannableString.setSpan(new StrikethroughSpan(), 1,
					spannableString.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			projectViewHolder.originalPrice
					.setText(spannableString);
		}
		
		projectViewHolder.itemView.setOnClickListener(new ProjectGridClickListener(this, projectItem));
	}
}
