/*
 * Adapter for a grid of image tiles. Each tile is a local file, a network image, or an "add"
 * placeholder that shows a plus icon. Every tile gets the same layout params, which fill the cell
 * until setItemSize makes them fixed squares. Images load through the shared ImageLoader, with no
 * placeholder resource.
 */
package com.cydelix.yml.common.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cydelix.library.image.ImageLoader;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.AddImageBean;
import com.cydelix.yml.common.models.BaseImageBean;
import com.cydelix.yml.common.models.LocalImageBean;
import com.cydelix.yml.common.models.NetImageBean;

import java.util.ArrayList;

public class ImageSelectorAdapter extends BaseAdapter {

	private ArrayList<BaseImageBean> images;
	private Context context;
	private int displayMode;
	private AbsListView.LayoutParams itemLayoutParams;

	public ImageSelectorAdapter(Context context,ArrayList<BaseImageBean> imgPaths,int displayMode) {
		// A null list is only logged here, and the field is still assigned.
		if (imgPaths == null) {
			Log.e("ImageSelectorAdapter", "imgPaths不能为空");
		}

		this.images = imgPaths;
		this.context = context;
		this.displayMode = displayMode;
		// Default size fills the grid cell until setItemSize replaces it with a fixed square.
		this.itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Replaces the shared params with a sideLength by sideLength square and redraws. For example,
	 * setItemSize(300) makes every tile 300px by 300px on the next getView.
	 */
	public void setItemSize(int sideLength) {
		itemLayoutParams = new AbsListView.LayoutParams(sideLength, sideLength);
		notifyDataSetChanged();
	}

	public void setDisplayMode(int mode){
		displayMode = mode;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_selector, null);
		ImageView pic = (ImageView) view.findViewById(R.id.pic);
		// The view is inflated with no parent, so it has no grid layout params of its own; they
		// are applied here.
		view.setLayoutParams(itemLayoutParams);

        BaseImageBean imgInfo = images.get(position);

		if(imgInfo instanceof LocalImageBean){
			pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage("file://"+imgInfo.getImageUrl(), pic, 0);
		}
		else if(imgInfo instanceof NetImageBean){
			pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(imgInfo.getImageUrl(), pic, 0);
		}
        else if(imgInfo instanceof AddImageBean){
			pic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            pic.setImageResource(R.drawable.ic_add_gray_1x);
        }

		return view;
	}

}
