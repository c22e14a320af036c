/*
 * When its view is tapped, starts the image pager viewer on the url list at the chosen position,
 * using the diary screen as context.
 */
package com.cydelix.yml.community;

import android.view.View;

import com.cydelix.library.view.imagezoom.ImageBroseListener;

import java.util.List;

class ImageBrowseClickListener implements View.OnClickListener
{
    final DiaryDetailActivity activity;
    final int position;
    /**
     * A raw List; the element type is not checked here and is left to ImageBroseListener.
     */
    final List url;

    ImageBrowseClickListener(final DiaryDetailActivity diaryDetailActivity, final List url, final int position) {
        this.activity = diaryDetailActivity;
        this.url = url;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        new ImageBroseListener(this.activity, this.url, this.position).startToViewPager();
    }
}
