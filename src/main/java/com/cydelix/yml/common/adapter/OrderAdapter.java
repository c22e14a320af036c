/*
 * Binds order rows into a header/footer list and turns taps on a row's three action buttons into
 * calls, cancel or delete dialogs, payment, diary publishing or service-code screens.
 * bindItemViewHolder resets the buttons and then lets updateButtons show and tag them by order
 * status. Each button's tag holds an OrderFounction, and handleAction switches on that tag, so the
 * same view can do different things from row to row. The listeners in this package share the
 * adapter's activity, selectMode and position fields, and the click listeners write position
 * before they act.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.R;
import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.OrderItem;
import com.cydelix.yml.common.models.PayItem;
import com.cydelix.yml.common.models.PublishItem;
import com.cydelix.yml.order.OrderActivity.OrderFounction;

public class OrderAdapter extends HeaderFooterAdapter {

	/**
	 * Package-visible so the listener and dialog classes can start activities, show dialogs and
	 * finish the screen through it.
	 */
	Activity activity;
	/**
	 * When true, the action buttons stay hidden and tapping a row opens a diary publish screen
	 * instead of the order detail (see OrderItemClickListener).
	 */
	boolean selectMode = false;
	/**
	 * Index of the row last tapped, either by its item or by an action button; it stays at its
	 * initial 0 until a tap happens.
	 */
	int position;

	public int getPosition() {
		return position;
	}

	public OrderAdapter(Activity activity) {
		this(activity, false);
	}
	
	public OrderAdapter(Activity activity, boolean selectMode){
		super(activity);
		this.activity = activity;
		this.selectMode = selectMode;
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new OrderViewHolder(inflater.inflate(R.layout.item_order, parent, false));
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder item, int position) {
		OrderViewHolder holder = (OrderViewHolder) item;
		final OrderItem orderItem = (OrderItem) items.get(position);
		holder.sellerName.setText(orderItem.seller);
		holder.itemName.setText(orderItem.name);
		holder.attrText.setText("" + orderItem.attr);
		holder.priceText.setText("" + orderItem.money);

		ImageLoader.getInstance().displayImage(orderItem.seller_pic, holder.sellerImage, 0);

		ImageLoader.getInstance().displayImage(orderItem.pic, holder.itemImage, 0);

		// Holders are recycled, so every button is hidden first; otherwise a row could keep
		// buttons left over from an order with another status.
		holder.cancelButton.setVisibility(View.GONE);
		holder.callButton.setVisibility(View.GONE);
		holder.payButton.setVisibility(View.GONE);
		
		// One listener instance serves all three buttons; handleAction tells them apart by view id
		// and tag.
		OrderButtonListener buttonListener = new OrderButtonListener(this, position, orderItem);
		holder.cancelButton.setOnClickListener(buttonListener);
		holder.callButton.setOnClickListener(buttonListener);
		holder.payButton.setOnClickListener(buttonListener);
		
		holder.sellerName.setOnClickListener(new SellerClickListener(this, orderItem));

		// In select mode updateButtons is skipped, so all three buttons stay hidden after the
		// reset above.
		if (!selectMode) {
			updateButtons(holder, orderItem.status);
		}

		holder.itemView.setOnClickListener(new OrderItemClickListener(this, orderItem, position));
	}

	/**
	 * Shows buttons and stores the OrderFounction each one triggers in its tag, by status;
	 * statuses other than 1, 3, 4 and 6 leave all three buttons hidden.
	 */
	private void updateButtons(OrderViewHolder holder, int orderStatus) {
		switch (orderStatus) {
		// Status 1 is the only case that shows all three buttons: cancel, call and pay.
		case 1:
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setTag(OrderFounction.CANCEL_ORDER);
			holder.cancelButton.setText("");

			holder.callButton.setVisibility(View.VISIBLE);
			holder.callButton.setTag(OrderFounction.CALL);
			holder.callButton.setText("");

			holder.payButton.setVisibility(View.VISIBLE);
			holder.payButton.setTag(OrderFounction.PAY);
			holder.payButton.setText("");
			
			break;
		// Here the left view places a call and the center view opens the service code, so its
		// cancelButton name does not describe its action.
		case 3:
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setTag(OrderFounction.CALL);
			holder.cancelButton.setText("");
			
			holder.callButton.setVisibility(View.VISIBLE);
			holder.callButton.setTag(OrderFounction.SERVICE_CODE);
			holder.callButton.setText("");
			break;
		// Status 4 shows only the center button, for the service code.
		case 4:
			holder.callButton.setVisibility(View.VISIBLE);
			holder.callButton.setTag(OrderFounction.SERVICE_CODE);
			holder.callButton.setText("");
			
			break;
		// Status 6 puts delete on the left and call in the center.
		case 6:
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setTag(OrderFounction.DELETE);
			holder.cancelButton.setText("");

			holder.callButton.setVisibility(View.VISIBLE);
			holder.callButton.setTag(OrderFounction.CALL);
			holder.callButton.setText("");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Dispatches a button tap: only the three action button ids are handled, and the action comes
	 * from the tag that updateButtons stored, not from which button was tapped.
	 */
	public void handleAction(View view, OrderItem orderItem){

		switch (view.getId()) {
		case R.id.order_button_left:
		case R.id.order_button_center:
		case R.id.order_button_right:
			// The tag is cast and switched on directly, so the tapped view must carry an
			// OrderFounction in its tag.
			OrderFounction function = (OrderFounction)view.getTag();
			switch (function) {
			case CALL:
				// The tel: URI uses ACTION_DIAL, which opens the dialer with the seller's number
				// filled in and does not place the call.
				Uri uri = Uri.parse("tel:" + orderItem.seller_tel);
				Intent it = new Intent(Intent.ACTION_DIAL, uri);
				activity.startActivity(it);
				break;
			case CANCEL_ORDER:
				// The confirmation's listener sends the cancel request only once a dialog button
				// is clicked.
				DialogHelper.showDialog(activity, "",
						"",
						"", false, true,new CancelOrderListener(this, orderItem));
				break;
			case DELETE:
				DialogHelper.showDialog(activity, "",
						"",
						"", false, true,new DeleteOrderListener(this, orderItem));
				break;
			case PAY:
				// Payment is always for a quantity of 1 at the order's money value, and the
				// seller's phone and name are carried over for the pay screen.
				PayItem payItem = new PayItem();
				payItem.orderId = orderItem.id;
				payItem.num = 1;
				payItem.name = orderItem.name;
				payItem.price = orderItem.money;
				payItem.pic = orderItem.pic;
				payItem.isVip = orderItem.isVip;
				payItem.attr = orderItem.attr;
				payItem.shopPhone = orderItem.seller_tel;
				payItem.shopName = orderItem.seller;
				
				ActivityNavigator.openPay(activity, payItem);
				break;
			case PUBLISH_DIARY:
				ActivityNavigator.openPublishDiaryBefore(activity, orderItem);
			    break;
			case ADD_DIARY:
				PublishItem item = new PublishItem();
				item.type = 2;
				item.orderId = orderItem.id;
				item.name = orderItem.name;
				item.tag = orderItem.tag;
				item.date = orderItem.last_time;
				// An empty score becomes 0; otherwise the text is parsed, so "4.5" gives 4.5f, and
				// text that is not a number makes Float.parseFloat throw NumberFormatException.
				item.score = StringUtils.isEmpty(orderItem.score) ? 0 : Float.parseFloat(orderItem.score);
				ActivityNavigator.openPublishDiaryAfter(activity, item);
				break;
			case SERVICE_CODE:
				// Passes the order id and its surplusTimes count to the QR code detail screen.
				ActivityNavigator.openQRCodeDetail(activity, orderItem.id, orderItem.surplusTimes);
				break;
			}
			
			break;
        default:
            break;
		}
	}

}
