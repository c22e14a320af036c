/*
 * Opens the image viewer on a fixed list of photos at the position captured when the listener was
 * built, with the shop homepage activity as the context.
 */
package com.cydelix.yml.category;

import android.view.View;

import com.cydelix.library.view.imagezoom.ImageBroseListener;

import java.util.List;

class PhotoPreviewClickListener implements View.OnClickListener {
    final ShopHomepagectivity activity;
    final List photos;
    final int position;

    PhotoPreviewClickListener(ShopHomepagectivity activity, List photos, int position) {
        this.activity = activity;
        this.photos = photos;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new ImageBroseListener(this.activity, this.photos, this.position).startToViewPager();
    }
}
