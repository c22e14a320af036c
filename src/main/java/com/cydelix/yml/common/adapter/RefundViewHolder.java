/*
 * Holds the views of one refund row, looked up once when the holder is created; the seller avatar
 * is a CircleImageView.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydelix.library.view.CircleImageView;
import com.cydelix.yml.R;

class RefundViewHolder extends RecyclerView.ViewHolder {

	View topDivider;
	CircleImageView sellerAvatar;
	TextView sellerName;
	TextView statusText;
	TextView orderIdText;
	TextView itemName;
	TextView attrText;

	public RefundViewHolder(View itemView) {
		super(itemView);

		// The divider is kept as a plain View because RefundAdapter only toggles its visibility.
		topDivider = itemView.findViewById(R.id.top_divider);
		
		sellerAvatar = (CircleImageView) itemView
				.findViewById(R.id.item_refund_seller_avatar);
		sellerName = (TextView) itemView
				.findViewById(R.id.item_refund_seller_name);
		statusText = (TextView) itemView
				.findViewById(R.id.item_refund_status);
		orderIdText = (TextView) itemView
				.findViewById(R.id.item_refund_order_id);
		// attrText and itemName are looked up in the reverse order of their declarations, which
		// has no effect since each lookup is independent.
		attrText = (TextView) itemView.findViewById(R.id.item_refund_attr);
		itemName = (TextView) itemView.findViewById(R.id.item_refund_name);
	}
}
