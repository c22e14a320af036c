/*
 * Row holder for CouponAdapter. It caches the ticket background, divider and four text views
 * (description, validity dates, face value, threshold) so that bindItemViewHolder can set them on
 * each bind without searching the view tree again.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydelix.yml.R;

public class CouponViewHolder extends RecyclerView.ViewHolder {

    final CouponAdapter adapter;

    /**
     * Shown or hidden by the adapter depending on whether the coupon is valid and whether the list
     * is in picker mode.
     */
    View dividerView;
    /**
     * Receives the blue or gray ticket drawable.
     */
    View background;
    TextView titleText;
    TextView dateText;
    TextView amountText;
    TextView conditionText;

    public CouponViewHolder(CouponAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        dividerView = itemView.findViewById(R.id.coupon_divider);
        background = itemView.findViewById(R.id.background);
        titleText = (TextView)itemView.findViewById(R.id.coupon_title_text);
        dateText = (TextView)itemView.findViewById(R.id.coupon_date_text);
        amountText = (TextView)itemView.findViewById(R.id.amount_text);
        conditionText = (TextView)itemView.findViewById(R.id.condition_text);
    }
}
