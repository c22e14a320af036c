/*
 * Looks up the views of one item_collect_shop row once, so that BeautShopAdapter can fill them on
 * every bind without searching again. The constructor also registers the adapter as the row
 * slider's listener and widens the content area to the full screen width.
 */
package com.cydelix.yml.common.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.yml.R;
import com.cydelix.yml.view.SlidingDeleteView;

class BeautShopViewHolder extends RecyclerView.ViewHolder {
    final BeautShopAdapter adapter;
    View itemRoot;
    ImageView imageView;
    TextView nameView;
    TextView descView;
    TextView distanceView;
    TextView saleView;
    TextView scoreView;
    RatingBar ratingBar;
    SlidingDeleteView slidingView;
    View contentView;

    public BeautShopViewHolder(BeautShopAdapter newAdapter, View view) {
        super(view);
        this.adapter = newAdapter;
        this.itemRoot = view.findViewById(R.id.item_container);
        this.slidingView = (SlidingDeleteView) view.findViewById(R.id.shop_sld);
        // Without this registration the adapter never learns which row was touched and cannot
        // close the previous one.
        slidingView.setSlidingButtonListener(newAdapter);
        this.contentView = view.findViewById(R.id.shop_item_view);
        // The width is written into the existing layout params, so it takes effect at the next
        // layout pass rather than at once.
        this.contentView.getLayoutParams().width = ScreenUtils.screenWidth;

        this.imageView = (ImageView) view.findViewById(R.id.shop_image);
        this.nameView = (TextView) view.findViewById(R.id.shop_name);
        this.descView = (TextView) view.findViewById(R.id.desc);
        this.distanceView = (TextView) view.findViewById(R.id.distance);
        this.saleView = (TextView) view.findViewById(R.id.shop_sale);
        this.scoreView = (TextView) view.findViewById(R.id.score);
        this.ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);

    }
}
