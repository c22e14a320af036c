/*
 * Opens the image browser on a tap, passing the row's shared list of original_url maps and this
 * image's index so browsing starts at the tapped picture.
 */
package com.cydelix.yml.common.adapter2;

import android.view.View;

import com.cydelix.library.view.imagezoom.ImageBroseListener;

import java.util.List;

class CommunityImageClickListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    final List imageList;
    final int position;
    CommunityImageClickListener(CommunityAdapter newAdapter, List newImageList, int newPosition) {
        this.adapter = newAdapter;
        this.imageList = newImageList;
        this.position = newPosition;
    }

    @Override
    public void onClick(View view) {
        new ImageBroseListener(adapter.activity, imageList, position)
            .startToViewPager();
    }
}
