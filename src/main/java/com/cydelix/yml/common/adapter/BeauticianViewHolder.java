/*
 * Caches the views of one beautician row: picture, name, description, a work-count text, a rating
 * bar and score text. Each is looked up by id once in the constructor, so BeauticianAdapter can
 * set them on each bind without searching the layout again.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydelix.yml.R;

class BeauticianViewHolder extends RecyclerView.ViewHolder {
    ImageView picView;
    TextView nameView;
    TextView descView;
    TextView saleView;
    RatingBar ratingBar;
    TextView scoreTextView;

    public BeauticianViewHolder(View view) {
        super(view);
        picView = (ImageView) view.findViewById(R.id.beautician_item_pic);
        nameView = (TextView) view.findViewById(R.id.beautician_item_name);
        descView = (TextView) view.findViewById(R.id.beautician_item_desc);
        saleView = (TextView) view.findViewById(R.id.beautician_study_workcount);
        ratingBar = (RatingBar) view.findViewById(R.id.beautician_item_ratingBar);
        scoreTextView = (TextView) view.findViewById(R.id.beautician_study_score);
    }
}
