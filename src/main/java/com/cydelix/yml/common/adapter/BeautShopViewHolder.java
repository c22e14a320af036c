/*
 * Caches the views of one shop row: picture, name, description, distance, sales, a rating bar and
 * its score text. Each is found by id once in the constructor, and BeautShopAdapter sets them on
 * every bind without looking them up again.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydelix.yml.R;

class BeautShopViewHolder extends RecyclerView.ViewHolder {
    TextView saleView;
    ImageView picView;
    TextView nameView;
    TextView descView;
    TextView distanceView;
    RatingBar ratingBar;
    TextView scoreTextView;

    public BeautShopViewHolder(View view) {
        super(view);
        picView = (ImageView) view.findViewById(R.id.beautician_store_pic);
        nameView = (TextView) view.findViewById(R.id.beautician_store_name);
        descView = (TextView) view.findViewById(R.id.beautician_store_desc);
        distanceView = (TextView) view.findViewById(R.id.beautician_store_distance);
        saleView = (TextView) view.findViewById(R.id.beautician_store_sale);
        scoreTextView = (TextView) view.findViewById(R.id.id_shop_item_score_text);
        ratingBar = (RatingBar) view.findViewById(R.id.id_shop_item_score);
    }
}
