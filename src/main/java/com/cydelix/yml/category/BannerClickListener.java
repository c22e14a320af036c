/*
 * Opens the image browser when a banner slide is tapped. It hands ImageBroseListener the activity,
 * the banner's image list and the starting index, all fixed at construction.
 */
package com.cydelix.yml.category;

import com.cydelix.library.view.banner.slideview.BaseSliderView;
import com.cydelix.library.view.imagezoom.ImageBroseListener;

import java.util.List;

class BannerClickListener implements BaseSliderView.OnSliderClickListener {
    final ProjectDetailActivity activity;
    final List ardList;
    final int position;

    BannerClickListener(ProjectDetailActivity projectDetailActivity, List imageList, int pos) {
        activity = projectDetailActivity;
        ardList = imageList;
        position = pos;
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        // A new browser is built on every tap, so it opens at the stored position each time.
        ImageBroseListener imageBroseListener = new ImageBroseListener(activity, ardList, position);
        imageBroseListener.startToViewPager();
    }
}
