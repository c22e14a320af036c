/*
 * RecyclerView adapter that lists shops. For each BeautShopItem it loads the picture with a
 * default image and shows the name, description, rating, sales and distance. Each row gets a click
 * listener that opens either the shop page or a project page. Rows are inflated from the base
 * adapter's inflater into BeautShopViewHolder.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.BeautShopItem;

public class BeautShopAdapter extends HeaderFooterAdapter {
    Activity activity;

    public BeautShopAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BeautShopViewHolder(inflater.inflate(R.layout.beauticianhome_store_item, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BeautShopViewHolder beauticianViewHolder = (BeautShopViewHolder) holder;
        final BeautShopItem item = (BeautShopItem) items.get(position);
        // The default mipmap is passed as the placeholder to ImageLoader.
        ImageLoader.getInstance().displayImage(item.pic, beauticianViewHolder.picView, R.mipmap.ic_default_creater);
        beauticianViewHolder.nameView.setText(item.name);
        beauticianViewHolder.descView.setText(item.desc);
        // The score arrives as a string. When it is present it must be numeric, because
        // Float.parseFloat throws NumberFormatException otherwise. An empty score resets both the
        // stars and the text, which clears values left over from a recycled row.
        if (!StringUtils.isEmpty(item.score)) {
            beauticianViewHolder.ratingBar.setRating(Float.parseFloat(item.score));
            beauticianViewHolder.scoreTextView.setText(item.score + "");
        } else {
            beauticianViewHolder.ratingBar.setRating(0);
            beauticianViewHolder.scoreTextView.setText("");
        }
        // The sales text is set only when sale is non-empty. Otherwise it is cleared so a recycled
        // row shows nothing.
        if (!StringUtils.isEmpty(item.sale)) {
            beauticianViewHolder.saleView.setText("" + item.sale + ")");
        } else {
            beauticianViewHolder.saleView.setText("");
        }
        // A distance of zero or less clears the text. Values under 1000 are shown as they are.
        // Larger values are divided by 1000 and truncated by the int cast, so 2500 shows as 2 and
        // 999 shows as 999.
        if (item.distance > 0) {
            if (item.distance < 1000) {
                beauticianViewHolder.distanceView.setText(item.distance + "");
            } else {
                int distance = (int) (item.distance / 1000);
                beauticianViewHolder.distanceView.setText(distance + "");
            }
        } else {
            beauticianViewHolder.distanceView.setText("");
        }
        // A new listener is attached on every bind, so the click always uses the item now shown in
        // this recycled row.
        beauticianViewHolder.itemView.setOnClickListener(new BeautShopClickListener(this, item));
    }
}
