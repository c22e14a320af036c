/*
 * Caches the views of one order row: seller avatar, seller name, service status, product image,
 * product name, attribute and total amount. Each is found by id once in the constructor, so
 * OrderAdapter2 can set them on every bind without searching the layout again.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.library.view.CircleImageView;
import com.cydelix.yml.R;

class OrderViewHolder2 extends RecyclerView.ViewHolder {
    CircleImageView avatarView;
    TextView sellerView;
    TextView statusView;
    ImageView imageView;
    TextView nameView;
    TextView attrView;
    TextView moneyView;

    public OrderViewHolder2(View view) {
        super(view);
        avatarView = (CircleImageView) view.findViewById(R.id.order_item_avatar);
        sellerView = (TextView) view.findViewById(R.id.order_item_seller);
        statusView = (TextView) view.findViewById(R.id.order_item_service_status);
        imageView = (ImageView) view.findViewById(R.id.order_item_image);
        nameView = (TextView) view.findViewById(R.id.order_item_name);
        attrView = (TextView) view.findViewById(R.id.order_item_attr);
        moneyView = (TextView) view.findViewById(R.id.order_item_total_money);
    }
}
