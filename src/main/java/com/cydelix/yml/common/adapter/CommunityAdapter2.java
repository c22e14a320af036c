/*
 * RecyclerView adapter for community posts. Each CommunityItem shows its title, content, comment
 * count, praise count and day. Below them goes a row of 100dp thumbnail images built on every
 * bind. Tapping a thumbnail opens a full-size image browser at that picture, and tapping the row
 * opens the diary detail.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CommunityItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityAdapter2 extends HeaderFooterAdapter {

    Activity activity;

    public CommunityAdapter2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommunityViewHolder(this, activity.getLayoutInflater().inflate(
                R.layout.community_ppp_item, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        com.cydelix.yml.common.adapter.CommunityViewHolder communityViewHolder = (com.cydelix.yml.common.adapter.CommunityViewHolder) holder;
        final CommunityItem item = (CommunityItem) items.get(position);

        communityViewHolder.titleView.setText(item.title);
        communityViewHolder.contentView.setText(item.content);

        communityViewHolder.commentCountView.setText(item.commentNum);
        communityViewHolder.praiseView.setText(item.praise);
        communityViewHolder.dayView.setText(item.day + "");

        // The holder is recycled, so thumbnails from the item it showed before are removed before
        // new ones are added.
        communityViewHolder.picContainer.removeAllViews();
        // The maps in this list carry the full-size URLs for the image browser. Each thumbnail
        // listener holds this same list, which is complete by the time any tap can happen.
        final List images = new ArrayList();
        int width = ScreenUtils.dp(100.0F);
        // One params object is shared by every thumbnail: a 100dp square with a 3dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.leftMargin = ScreenUtils.dp(3.0F);
        for (int i = 0; i < item.pics.size(); i++) {
            Map image = new HashMap();
            // Each full-size URL from pics goes under the "original_url" key in its own map.
            image.put("original_url", item.pics.get(i));
            images.add(image);

            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Thumbnails come from picsSmall at the same index, so picsSmall must have at least as
            // many entries as pics.
            ImageLoader.getInstance().displayImage(item.picsSmall.get(i), imageView, R.mipmap.ic_default_creater);

            final int finalI = i;
            // finalI is the thumbnail's index, and the browser opens at that same index in images.
            imageView.setOnClickListener(new CommunityImageClickListener(this, images, finalI));
            communityViewHolder.picContainer.addView(imageView, params);
        }

        // The row listener is replaced on each bind, so it always opens the diary of the item now
        // shown.
        communityViewHolder.itemView.setOnClickListener(new CommunityItemClickListener(this, item));
    }

}
