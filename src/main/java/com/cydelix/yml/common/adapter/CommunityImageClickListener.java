/*
 * Handles a tap on a post thumbnail. It starts ImageBroseListener with the adapter's activity, the
 * list of full-size image maps and the tapped index, which opens the image pager at that picture.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.library.view.imagezoom.ImageBroseListener;

import java.util.List;

class CommunityImageClickListener implements View.OnClickListener {
    final CommunityAdapter2 adapter;
    final List images;
    final int position;
    CommunityImageClickListener(CommunityAdapter2 adapter, List images, int position) {
        this.adapter = adapter;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new ImageBroseListener(adapter.activity, images, position).startToViewPager();
    }
}
