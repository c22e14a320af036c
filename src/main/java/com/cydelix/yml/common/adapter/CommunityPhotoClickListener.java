/*
 * Handles a tap on one photo of a community post. With previewImages set it opens the image
 * browser on the row's list of original and thumbnail URL maps at this photo's index; otherwise
 * the tap opens the post through openItem.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.library.view.imagezoom.ImageBroseListener;
import com.cydelix.yml.common.models.CommunityItem;

import java.util.List;

class CommunityPhotoClickListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    final List photos;
    final int position;
    final CommunityItem community;

    CommunityPhotoClickListener(CommunityAdapter adapter, List photos, int position, CommunityItem community) {
        this.adapter = adapter;
        this.photos = photos;
        this.position = position;
        this.community = community;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.previewImages) {
            new ImageBroseListener(this.adapter.activity, this.photos, this.position).startToViewPager();
        } else {
            this.adapter.openItem(this.community);
        }
    }
}
