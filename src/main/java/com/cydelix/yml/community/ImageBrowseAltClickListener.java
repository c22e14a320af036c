/*
 * Opens the zoomable image pager on the captured list, starting at the captured position, with the
 * diary screen as host.
 */
package com.cydelix.yml.community;

import android.view.View;

import com.cydelix.library.view.imagezoom.ImageBroseListener;

import java.util.List;

class ImageBrowseAltClickListener implements View.OnClickListener
{
    final DiaryDetailActivity activity;
    final int position;
    final List thumb;

    /**
     * The list reference is kept rather than copied, so the viewer sees the list's contents as
     * they are at click time.
     */
    ImageBrowseAltClickListener(final DiaryDetailActivity diaryDetailActivity, final List thumb, final int position) {
        this.activity = diaryDetailActivity;
        this.thumb = thumb;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        new ImageBroseListener(this.activity, this.thumb, this.position).startToViewPager();
    }
}
