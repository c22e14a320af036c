/*
 * Supplies a grid with one square photo cell per entry in the beautician's pics list, loading each
 * URL through ImageLoader. The shop homepage activity is the context for inflating cells, and
 * getCount and getItem both read pics, so that list must be non-null whenever the grid asks for
 * data.
 */
package com.cydelix.yml.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.BeauticianInfoItem;

class BeauticianPhotoAdapter extends BaseAdapter {
    final ShopHomepagectivity activity;
    final BeauticianInfoItem beautician;

    BeauticianPhotoAdapter(ShopHomepagectivity activity, BeauticianInfoItem beautician) {
        this.activity = activity;
        this.beautician = beautician;
    }

    @Override
    public int getCount() {
        return this.beautician.pics.size();
    }

    @Override
    public Object getItem(int position) {
        return this.beautician.pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call; convertView is not reused.
        View itemView = View.inflate(this.activity, R.layout.item_photo_gallery, null);
        ImageView photoView = (ImageView) itemView.findViewById(R.id.photo);
        // three square cells per row
        int size = (ScreenUtils.screenWidth - ScreenUtils.dp(26.0F)) / 3;

        // Width and height get the same value: with a 1080-pixel screen and dp(26.0F) returning
        // 78, size is (1080 - 78) / 3 = 334.
        itemView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ImageLoader.getInstance().displayImage(this.beautician.pics.get(position), photoView, 0);
        return itemView;
    }
}
