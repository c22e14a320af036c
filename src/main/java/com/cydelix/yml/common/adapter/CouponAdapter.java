/*
 * Shows coupons in a RecyclerView list with header and footer support, drawing each one as a
 * ticket with its face value, spending threshold, description and validity range. Without an order
 * amount the list only shows coupons, blue when usable and gray when not. With an amount it
 * becomes a picker. A coupon can be tapped only if its threshold fits the amount and the current
 * time is inside its validity window; tapping it returns the coupon through CouponClickListener.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.library.app.ScreenUtils;
import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.CouponItem;

import java.math.BigDecimal;

/**
 * 优惠券列表
 *
 */
public class CouponAdapter extends HeaderFooterAdapter {
    Activity activity;
    /**
     * Order total as a decimal string. When null or empty the list is display-only; otherwise it
     * must parse as a BigDecimal, or binding throws NumberFormatException.
     */
    private String amount;

    public CouponAdapter(Activity activity, String amount) {
        super(activity);
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(this, activity.getLayoutInflater().inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder viewHolder = (CouponViewHolder)holder;
        CouponItem item = (CouponItem)items.get(position);

        viewHolder.conditionText.setText("满" + item.condition + "使用");
        viewHolder.titleText.setText("说    明  " + item.name);
        // st and et are epoch seconds. The 1000L literal makes the multiplication a long, so a
        // seconds value times 1000 cannot overflow int before formatting as milliseconds.
        String st = StringUtils.formatTime("yyyy-MM-dd", item.st * 1000L);
        String et = StringUtils.formatTime("yyyy-MM-dd", item.et * 1000L);
        viewHolder.dateText.setText("有效期  " + st + "至" + et);
        SpannableString priceDrawable = new SpannableString("￥" + item.money);
        // The span covers index 0 to 1, which is only the currency sign, so the sign is drawn at
        // 18dp and the amount keeps the view's own text size.
        priceDrawable.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp(18)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.amountText.setText(priceDrawable);

        // isValid 1 gives the blue ticket with no divider; any other value gives the gray ticket
        // with the divider shown.
        if (item.isValid == 1) {
            viewHolder.background.setBackgroundResource(R.drawable.ic_coupon_blue);
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
            viewHolder.background.setBackgroundResource(R.drawable.ic_coupon_gray);
        }

        // In picker mode the divider is always hidden and the background may be overridden to
        // gray, whatever isValid said above.
        if (!TextUtils.isEmpty(amount)) {
            viewHolder.dividerView.setVisibility(View.GONE);
            BigDecimal amountDecimal = new BigDecimal(amount);
            BigDecimal condition = new BigDecimal(item.condition);
            // Current time in seconds, on the same scale as st and et. Both ends are inclusive: a
            // coupon is still usable when now equals et.
            long now = System.currentTimeMillis() / 1000;

            // Example: amount "80" with condition "100" compares as 1, so the ticket turns gray
            // and the click listener is removed. Amount "100" with the same condition compares as
            // 0, and the coupon stays selectable inside its dates.
            if (condition.compareTo(amountDecimal) > 0
                    || now > item.et || now < item.st) {
                viewHolder.background.setBackgroundResource(R.drawable.ic_coupon_gray);
                viewHolder.itemView.setOnClickListener(null);
            } else {
                viewHolder.itemView.setOnClickListener(new CouponClickListener(this, item));
            }
        }
    }
}
