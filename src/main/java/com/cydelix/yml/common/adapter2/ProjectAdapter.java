/*
 * Binds ProjectItem rows inside SlidingDeleteView rows, keeping the single open slider in
 * slidingView through onDownOrMove. Each bind fills the name, the price and a struck-through
 * original price, and attaches two listeners. ProjectClickListener closes an open slider or
 * navigates. ProjectDeleteClickListener starts a cancel-collect request whose callback removes the
 * row.
 */
package com.cydelix.yml.common.adapter2;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.ProjectItem;
import com.cydelix.yml.view.SlidingDeleteView;

public class ProjectAdapter extends HeaderFooterAdapter implements SlidingDeleteView.SlidingButtonListener {
    Activity activity;
    /**
     * Slider most recently touched; the delete listener closes it and sets it to null.
     */
    SlidingDeleteView slidingView;

    public ProjectAdapter(Activity ctx) {
        super(ctx);
        this.activity = ctx;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.item_collect_project, parent, false);
        return new ProjectViewHolder(this, v);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int viPosition) {
        ProjectItem info = (ProjectItem) items.get(viPosition);
        ProjectViewHolder viewHolder = (ProjectViewHolder) holder;
        ImageLoader.getInstance().displayImage(info.pic, viewHolder.imageView, R.drawable.image_placeholder);
        viewHolder.nameView.setText(info.name);
        viewHolder.priceView.setText(info.now_price + "");

        // 原价
        if (TextUtils.isEmpty(info.original_price) || info.original_price.equals(info.now_price)) {
            // Nothing is shown when there is no original price or when it equals now_price.
            viewHolder.originalPriceView.setText("");
        } else {
            SpannableString spannableString = new SpannableString(info.original_price + "");
            StrikethroughSpan colorSpan = new StrikethroughSpan();
            // The strike starts at index 1, so the first character stays unstruck; for a
            // five-character string it covers indices 1 to 4.
            spannableString.setSpan(colorSpan, 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.originalPriceView.setText(spannableString);
        }

        // 折扣
        if (!TextUtils.isEmpty(info.sale)) {
            viewHolder.saleView.setText(info.sale + ")");
        } else {
            viewHolder.saleView.setText("");
        }
        viewHolder.contentView.setOnClickListener(new ProjectClickListener(this, info));

        // The position is captured now and used by the callback to remove the row after the server
        // replies.
        viewHolder.itemRoot.setOnClickListener(new ProjectDeleteClickListener(this, info, viPosition));
    }

    /**
     * Closes the previously recorded slider when a different one is touched, so at most one row
     * stays open.
     */
    @Override
    public void onDownOrMove(SlidingDeleteView slidingDeleteView) {

        if (slidingView != null && slidingView != slidingDeleteView) {
            //如果要打开的不是当前打开的，则关闭当前打开的
            slidingView.close();
        }

        slidingView = slidingDeleteView;
    }
}
