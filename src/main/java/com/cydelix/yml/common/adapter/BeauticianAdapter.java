/*
 * RecyclerView adapter for a list of beauticians. Each row inflates beauticianhome_worker_item1
 * into BeauticianViewHolder and binds one BeauticianItem: its picture with a default image, name,
 * description, sale count and rating. Tapping a row opens the project detail for the item's id
 * through BeauticianClickListener.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.BeauticianItem;

public class BeauticianAdapter extends HeaderFooterAdapter {
    Activity activity;
    public BeauticianAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BeauticianViewHolder(inflater.inflate(R.layout.beauticianhome_worker_item1, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Entries of the base adapter's items must be BeauticianItem, or the cast throws
        // ClassCastException.
        final BeauticianItem item = (BeauticianItem) items.get(position);
        com.cydelix.yml.common.adapter.BeauticianViewHolder beauticianViewHolder = (com.cydelix.yml.common.adapter.BeauticianViewHolder) holder;
        ImageLoader.getInstance().displayImage(item.pic, beauticianViewHolder.picView, R.mipmap.ic_default_creater);
        beauticianViewHolder.nameView.setText(item.name);
        beauticianViewHolder.descView.setText(item.desc);
        // Unlike BeautShopAdapter, the sale value is written without an emptiness check, so a null
        // sale appears as the text "null".
        beauticianViewHolder.saleView.setText("" + item.sale + ")");
        // A non-empty score must parse as a float for the rating bar. An empty score sets zero
        // stars and blank text, which overwrites values left over from a recycled row.
        if (!TextUtils.isEmpty(item.score)) {
            beauticianViewHolder.ratingBar.setRating(Float.parseFloat(item.score));
            beauticianViewHolder.scoreTextView.setText(item.score + "");
        } else {
            beauticianViewHolder.ratingBar.setRating(0);
            beauticianViewHolder.scoreTextView.setText("");
        }
        // The listener is replaced on each bind, so a recycled row opens the item it now shows.
        beauticianViewHolder.itemView.setOnClickListener(new BeauticianClickListener(this, item));
    }
}
