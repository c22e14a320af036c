/*
 * Lists promotional activity messages as cards, each with a cover image, title and date. A tap
 * opens the item's URL in a web view titled with the item's title, through
 * MessageActivityClickListener.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.MessageActivityItem;

public class MessageActivityAdapter extends HeaderFooterAdapter {
    Activity activity;

    public MessageActivityAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MessageActivityViewHolder(this, activity.getLayoutInflater().inflate(R.layout.item_message_activity, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem comes from HeaderFooterAdapter and is indexed by the position passed in.
        bindItem((MessageActivityViewHolder)holder, (MessageActivityItem)getItem(position));
    }

    private void bindItem(MessageActivityViewHolder viewHolder, MessageActivityItem item) {
        ImageLoader.getInstance().displayImage(item.pic, viewHolder.coverImage, R.drawable.ic_default);
        viewHolder.titleText.setText(item.title);
        // The date is in epoch seconds; multiplying by 1000L gives milliseconds as a long for
        // formatting, shown as the day only.
        String date = StringUtils.formatTime("yyyy-MM-dd", item.date * 1000L);
        viewHolder.dateText.setText(date);

        // A new listener on every bind keeps recycled rows tied to the item they currently show.
        viewHolder.itemView.setOnClickListener(new MessageActivityClickListener(this, item));
    }
}
