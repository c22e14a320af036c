/*
 * Lists system notices, each row showing a title, body text and a day-only date. The rows have no
 * click handling.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.MessageNoticeItem;

public class MessageNoticeAdapter extends HeaderFooterAdapter {
    private Activity activity;

    public MessageNoticeAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MessageNoticeViewHolder(this, activity.getLayoutInflater().inflate(R.layout.item_message_notice, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MessageNoticeViewHolder)holder, (MessageNoticeItem)getItem(position));
    }

    private void bindItem(MessageNoticeViewHolder viewHolder, MessageNoticeItem item) {
        viewHolder.titleText.setText(item.title);
        viewHolder.contentText.setText(item.content);
        // item.date is in epoch seconds. The 1000L factor gives milliseconds as a long, so the
        // multiplication cannot overflow int.
        String date = StringUtils.formatTime("yyyy-MM-dd", item.date * 1000L);
        viewHolder.dateText.setText(date);
    }
}
