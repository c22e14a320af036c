/*
 * ListView adapter for a list of categories with one highlighted row. Items are appended through
 * addItem. getView reuses rows through a holder kept in the view's tag. It draws the row at
 * selectedPosition with the selected colours and a visible check mark, and every other row with
 * the plain style. setSelectedPosition moves the highlight and triggers a redraw.
 */
package com.cydelix.yml.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private int selectedPosition = 0;// 选中的位置
	private List<CategoryItem> items;// 数据信息

	public CategoryAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The list is created on the first add, so before any addItem call items stays null.
	 */
	public void addItem(CategoryItem item) {
		if (this.items == null) {
			this.items = new ArrayList<>();
		}
		this.items.add(item);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows before the first addItem.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem reads the list directly. It needs at least one addItem call and an index below
		// getCount().
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		// A new row is inflated only when the ListView offers no recycled view. Its holder is
		// stored in the tag, so later reuse skips findViewById.
		if (convertView == null) {
			holder = new CategoryViewHolder();
			// The row is inflated with a null parent, so layout params from the root of
			// recycle_item_category are not applied.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.recycle_item_category, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.car_cat_name);
			holder.checkView = (TextView) convertView.findViewById(R.id.car_cat_check);
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.row_job);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		CategoryItem item = this.items.get(position);
		// A null item keeps whatever name the recycled row showed. The id is read but not shown.
		if (item != null){ 
			String id = item.id;
			String name = item.name;
			holder.nameView.setText(name);
		}
		// Both branches set the background, the text colour and the check mark visibility, so a
		// recycled row never keeps the style of its previous position.
		if(selectedPosition == position) {
			holder.rowLayout.setBackgroundColor(this.context.getResources().getColor(R.color.bg_green_normal));
			holder.nameView.setTextColor(this.context.getResources().getColor(R.color.txt_white));
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.rowLayout.setBackgroundColor(this.context.getResources().getColor(R.color.bg_gray_lightest));
			holder.nameView.setTextColor(this.context.getResources().getColor(R.color.txt_gray_normal));
			holder.checkView.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * notifyDataSetChanged makes the ListView call getView again, which repaints both the old and
	 * the new highlighted row.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}
}
