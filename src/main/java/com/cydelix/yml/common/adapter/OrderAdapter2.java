/*
 * RecyclerView adapter for order rows. Each OrderItem shows its seller, name, attribute and
 * amount, plus a seller avatar and a product image. It sets a status text chosen by the refund
 * code. A tap goes to OrderClickListener, which picks a refund detail screen from the item's
 * status.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.OrderItem;

public class OrderAdapter2 extends HeaderFooterAdapter {
    Activity activity;
    public OrderAdapter2(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder2(inflater.inflate(R.layout.order_manage_item2, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder2 orderViewHolder = (OrderViewHolder2) holder;
        final OrderItem item = (OrderItem) items.get(position);
        orderViewHolder.sellerView.setText(item.seller);
        orderViewHolder.nameView.setText(item.name);
        // Concatenating with "" turns attr and money into strings whatever their declared type,
        // and a null becomes "null".
        orderViewHolder.attrView.setText(""+item.attr);
        orderViewHolder.moneyView.setText("" + item.money);
        // 0 is passed as the placeholder argument for both images.
        ImageLoader.getInstance().displayImage(item.seller_pic, orderViewHolder.avatarView, 0);
        ImageLoader.getInstance().displayImage(item.pic, orderViewHolder.imageView, 0);

        // Refund codes 1 through 4 each set the status text. Any other code leaves statusView as
        // it was, which on a recycled row may be text from another order.
        switch (item.refund) {
            case 1:
                orderViewHolder.statusView.setText("");
                break;
            case 2:
                orderViewHolder.statusView.setText("");
                break;
            case 3:
                orderViewHolder.statusView.setText("");
                break;
            case 4:
                orderViewHolder.statusView.setText("");
                break;
        }
        // The listener is replaced on every bind, so the tap uses the item now shown.
        orderViewHolder.itemView.setOnClickListener(new OrderClickListener(this, item));
    }
}
