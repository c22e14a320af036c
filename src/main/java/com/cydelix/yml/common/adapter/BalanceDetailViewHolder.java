/*
 * Caches the remark, date and money text views of one balance detail row, looked up once by id. It
 * also keeps the owning adapter, so BalanceDetailAdapter can fill the row on each bind.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydelix.yml.R;

public class BalanceDetailViewHolder extends RecyclerView.ViewHolder {
    final BalanceDetailAdapter adapter;
    TextView remarkView;
    TextView dateView;
    TextView moneyView;

    public BalanceDetailViewHolder(BalanceDetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        remarkView = (TextView) view.findViewById(R.id.balance_detail_remark);
        dateView = (TextView) view.findViewById(R.id.balance_detail_date);
        moneyView = (TextView) view.findViewById(R.id.balance_detail_money);
    }
}
