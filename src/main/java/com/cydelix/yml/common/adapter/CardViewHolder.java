/*
 * Caches the views of one card row and sizes the row. The height is derived from the screen width
 * so that the card keeps a fixed aspect ratio.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.yml.R;

public class CardViewHolder extends RecyclerView.ViewHolder {
    final CardAdapter adapter;
    RelativeLayout itemLayout;
    TextView projectView;
    TextView sellerView;
    LinearLayout orderIdLayout;
    TextView attrView;

    public CardViewHolder(CardAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        itemLayout = (RelativeLayout) view.findViewById(R.id.card_item_layout);
        projectView = (TextView) view.findViewById(R.id.card_item_project);
        sellerView = (TextView) view.findViewById(R.id.card_item_seller);
        orderIdLayout = (LinearLayout) view.findViewById(R.id.card_item_order_id);
        attrView = (TextView) view.findViewById(R.id.card_item_attr);

        // The height is the screen width minus 40dp, scaled by 573/971 with integer math that
        // multiplies before it divides. On a 1080px-wide screen with dp(40) equal to 120, (1080 −
        // 120) × 573 / 971 = 566. The cast works only when itemLayout is the row's root, since
        // that is the view that carries RecyclerView.LayoutParams.
        int width = (ScreenUtils.screenWidth - ScreenUtils.dp(40.0F)) * 573 / 971;
        ((RecyclerView.LayoutParams) itemLayout.getLayoutParams()).height = width;
    }
}
