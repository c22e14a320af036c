/*
 * Looks up the views of one order row once, when the holder is created, so binding does not search
 * the layout again.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.yml.R;

class OrderViewHolder extends RecyclerView.ViewHolder{
	
	ImageView sellerImage;
	TextView sellerName;
	ImageView itemImage;
	TextView itemName;
	TextView attrText;
	TextView priceText;
	TextView cancelButton;
	TextView callButton;
	TextView payButton;
	
	public OrderViewHolder(View itemView) {
		super(itemView);
		
		sellerImage = (ImageView)itemView.findViewById(R.id.seller_image);
		sellerName = (TextView)itemView.findViewById(R.id.seller_name);
		itemImage = (ImageView)itemView.findViewById(R.id.item_image);
		itemName = (TextView)itemView.findViewById(R.id.item_name);
		attrText = (TextView)itemView.findViewById(R.id.attr_text);
		priceText = (TextView)itemView.findViewById(R.id.price_text);
		// These three fields map to the left, center and right button views; their names match
		// only the status 1 layout, because updateButtons assigns other actions to the same views
		// by tag.
		cancelButton = (TextView) itemView.findViewById(R.id.order_button_left);
		callButton = (TextView) itemView.findViewById(R.id.order_button_center);
		payButton = (TextView) itemView.findViewById(R.id.order_button_right);
		
	}

}
