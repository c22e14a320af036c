/*
 * Opens the seller's shop home page, using the seller id and name, when the seller name in an
 * order row is tapped.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.OrderItem;

class SellerClickListener implements View.OnClickListener{

	final OrderAdapter adapter;
	final OrderItem item;

	SellerClickListener(OrderAdapter adapter, OrderItem orderItem){
		this.adapter = adapter;
		this.item = orderItem;
	}
	
	@Override
	public void onClick(View view) {
		ActivityNavigator.openShopHomepage(adapter.activity, item.seller_id, item.seller);
		
	}

}
