/*
 * RecyclerView adapter for balance detail rows, built on HeaderFooterAdapter by implementing its
 * item view holder hooks. Each row inflates recycle_item_balance_detail into a
 * BalanceDetailViewHolder and shows one item's remark, date and money as plain text.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.BalanceDetailItem;

public class BalanceDetailAdapter extends HeaderFooterAdapter {
    private Activity activity;
    public BalanceDetailAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot set to false gives the row the parent's
        // layout params without adding it, because RecyclerView attaches the row itself.
        return new BalanceDetailViewHolder(
                this, activity.getLayoutInflater().inflate(R.layout.recycle_item_balance_detail, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final BalanceDetailViewHolder balanceDetailViewHolder = (BalanceDetailViewHolder) holder;
        // items is the base adapter's list, and position indexes it directly. Every entry must be
        // a BalanceDetailItem, or the cast throws ClassCastException.
        final BalanceDetailItem item = (BalanceDetailItem) items.get(position);
        balanceDetailViewHolder.remarkView.setText(item.remark);
        balanceDetailViewHolder.dateView.setText(item.date);
        balanceDetailViewHolder.moneyView.setText(item.money);
    }
}
