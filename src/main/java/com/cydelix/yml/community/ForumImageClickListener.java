/*
 * Opens the image viewer on a post's images, starting at the tapped one. The list and start
 * position are captured at construction; position is the index within images that
 * ImageBroseListener opens first.
 */
package com.cydelix.yml.community;

import android.view.View;

import com.cydelix.library.view.imagezoom.ImageBroseListener;

import java.util.List;

/**
 * Class: ForumImageClickListener
 */
class ForumImageClickListener implements View.OnClickListener {
    final ForumOrPopularDetailActivity activity;
    final List images;
    final int position;

    ForumImageClickListener(ForumOrPopularDetailActivity activity, List images, int position) {
        this.activity = activity;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new ImageBroseListener(activity, images, position).startToViewPager();
    }
}
