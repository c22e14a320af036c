/*
 * Looks up the views of one item_collect_project row once for ProjectAdapter to fill on every
 * bind. The constructor also registers the adapter as the slider's listener and sets the content
 * area to the full screen width.
 */
package com.cydelix.yml.common.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.yml.R;
import com.cydelix.yml.view.SlidingDeleteView;

public class ProjectViewHolder extends RecyclerView.ViewHolder {
    final ProjectAdapter adapter;
    View itemRoot;
    ImageView imageView;
    TextView nameView;
    TextView priceView;
    TextView originalPriceView;
    TextView saleView;
    SlidingDeleteView slidingView;
    View contentView;

    public ProjectViewHolder(ProjectAdapter newAdapter, View view) {
        super(view);
        this.adapter = newAdapter;
        this.itemRoot = view.findViewById(R.id.item_container);
        this.slidingView = (SlidingDeleteView) view.findViewById(R.id.project_sld);
        // Without this registration ProjectAdapter never learns which slider was touched and
        // cannot close the previous one.
        slidingView.setSlidingButtonListener(newAdapter);
        this.contentView = view.findViewById(R.id.project_item_view);
        // Written into the existing layout params, so the width applies at the next layout pass.
        this.contentView.getLayoutParams().width = ScreenUtils.screenWidth;

        this.imageView = (ImageView) view.findViewById(R.id.project_image);
        this.nameView = (TextView) view.findViewById(R.id.project_name);
        this.priceView = (TextView) view.findViewById(R.id.price);
        this.originalPriceView = (TextView) view.findViewById(R.id.original_price);
        this.saleView = (TextView) view.findViewById(R.id.project_sale);
    }
}
