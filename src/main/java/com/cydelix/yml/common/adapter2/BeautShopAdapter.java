/*
 * Binds BeautShopItem rows into a RecyclerView through HeaderFooterAdapter, with each row wrapped
 * in a SlidingDeleteView that reports touches back to this adapter. The adapter records the one
 * slider most recently touched in slidingView. BeautShopClickListener reads that record so a tap
 * closes an open row instead of navigating. BeautShopDeleteClickListener closes and clears it
 * before asking the server to cancel the collection, and BeautShopDeleteCallback then removes the
 * row.
 */
package com.cydelix.yml.common.adapter2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.BeautShopItem;
import com.cydelix.yml.view.SlidingDeleteView;

public class BeautShopAdapter extends HeaderFooterAdapter implements SlidingDeleteView.SlidingButtonListener {
    /**
     * Used by the listeners to show the wait dialog and to start navigation.
     */
    Activity activity;
    /**
     * Slider most recently touched; null until a row is touched and again after a delete click
     * clears it.
     */
    SlidingDeleteView slidingView;

    public BeautShopAdapter(Activity ctx) {
        super(ctx);
        this.activity = ctx;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The holder receives this adapter so it can register it as the sliding listener of the
        // row.
        return new BeautShopViewHolder(this, inflater.inflate(R.layout.item_collect_shop, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeautShopViewHolder viewHolder = (BeautShopViewHolder) holder;
        BeautShopItem info = (BeautShopItem) items.get(position);
        ImageLoader.getInstance().displayImage(info.pic, viewHolder.imageView, R.drawable.image_placeholder);
        viewHolder.nameView.setText(info.name);
        viewHolder.descView.setText(info.desc);
        if (!StringUtils.isEmpty(info.score)) {
            // score must parse as a float, or Float.parseFloat throws NumberFormatException here.
            float score = Float.parseFloat(info.score);
            viewHolder.ratingBar.setRating(score);
            viewHolder.scoreView.setText(info.score + "");
        } else {
            viewHolder.ratingBar.setRating(0);
            viewHolder.scoreView.setText("");
        }
        if (!StringUtils.isEmpty(info.sale)) {
            viewHolder.saleView.setText(info.sale + ")");
        } else {
            viewHolder.saleView.setText("");
        }
        // Zero or negative distance shows nothing. Below 1000 the value is shown as it is; from
        // 1000 up it is divided by 1000 and truncated, so 2500 shows 2.
        if (info.distance > 0) {
            if (info.distance < 1000) {
                viewHolder.distanceView.setText(info.distance + "");
            } else {
                int mi = (int) (info.distance / 1000L);
                viewHolder.distanceView.setText(mi + "");
            }
        } else {
            viewHolder.distanceView.setText("");
        }

        // Both listeners are created anew on each bind, so they carry this row's item and the
        // position it had at bind time.
        viewHolder.contentView.setOnClickListener(new BeautShopClickListener(this, info));
        viewHolder.itemRoot.setOnClickListener(new BeautShopDeleteClickListener(this, info, position));
    }

    /**
     * Keeps at most one row open: touching a different slider closes the recorded one, and the
     * touched one becomes the new record.
     */
    @Override
    public void onDownOrMove(SlidingDeleteView slidingDeleteView) {
        if (slidingView != null && slidingView != slidingDeleteView) {
            //如果要打开的不是当前打开的，则关闭当前打开的
            slidingView.close();
        }

        slidingView = slidingDeleteView;
    }
}
