/*
 * Binds orders into refund rows with seller, order id, name, attributes and status text, and shows
 * a top divider only on the first row. A tap goes to RefundClickListener, which opens a refund
 * screen chosen by the order status.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.OrderItem;

public class RefundAdapter extends HeaderFooterAdapter {

	Activity activity;

	public RefundAdapter(Activity activity){
		super(activity);
		
		this.activity = activity;
	}
	
	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new RefundViewHolder(inflater.inflate(R.layout.item_refund, parent, false));
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		
		RefundViewHolder holder = (RefundViewHolder)viewHolder;
		OrderItem item = (OrderItem)items.get(position);
		
		holder.sellerName.setText(item.seller);
		holder.orderIdText.setText(""+item.id);
		holder.itemName.setText(item.name);
		holder.attrText.setText(""+item.attr);
		ImageLoader.getInstance().displayImage(item.seller_pic, holder.sellerAvatar, 0);
		
		// Only statuses 3 and 6 set the status text; for any other status this call leaves the
		// text as it was.
		if (item.status == 3){
			holder.statusText.setText("");
		} else if (item.status == 6) {
			holder.statusText.setText("");
		} 
		
		holder.itemView.setOnClickListener(new RefundClickListener(this, item));
		
		// Both branches are needed because holders are recycled; without the GONE branch a holder
		// reused from row 0 would keep its divider.
		if (position == 0){
			holder.topDivider.setVisibility(View.VISIBLE);
		} else {
			holder.topDivider.setVisibility(View.GONE);
		}
	}

}
