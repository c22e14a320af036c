/*
 * RecyclerView adapter for card rows. Each CardItem shows its project, seller and attribute names.
 * Its orderId is split into four groups and written into the child text views of a container. A
 * tap on the row opens the QR code detail for that order.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CardItem;

public class CardAdapter extends HeaderFooterAdapter {
    Activity activity;
    public CardAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(this, activity.getLayoutInflater().inflate(R.layout.card_item, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CardViewHolder cardViewHolder = (CardViewHolder) holder;
        final CardItem item = (CardItem) items.get(position);
        cardViewHolder.projectView.setText(item.projectName);
        cardViewHolder.sellerView.setText(item.sellerName);
        cardViewHolder.attrView.setText(item.attrName);
        String orderId = item.orderId;
        // The split runs only for ids longer than 12 characters. The first three groups take 4
        // characters each and the fourth takes the rest, so "12345678901234" becomes "1234",
        // "5678", "9012" and "34". Shorter or empty ids leave the group views untouched.
        if (!StringUtils.isEmpty(orderId) && orderId.length() > 12) {
            String[] segs = new String[4];
            segs[0] = orderId.substring(0, 4);
            segs[1] = orderId.substring(4, 8);
            segs[2] = orderId.substring(8, 12);
            segs[3] = orderId.substring(12, orderId.length());
            // Every child of orderIdLayout must be a TextView, and there can be at most four of
            // them, since segs has only four entries.
            for (int i = 0; i < cardViewHolder.orderIdLayout.getChildCount(); i ++) {
                TextView codeView = (TextView) cardViewHolder.orderIdLayout.getChildAt(i);
                codeView.setText(segs[i]);
            }
        }

        // The click is set on itemLayout rather than itemView, so only that inner layout responds.
        cardViewHolder.itemLayout.setOnClickListener(new CardClickListener(this, item));
    }
}
