/*
 * Row holder for MessageNoticeAdapter. It caches the notice's title, content and date text views
 * so that bindItem can set them directly on each bind.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydelix.yml.R;

public class MessageNoticeViewHolder extends RecyclerView.ViewHolder {

    final MessageNoticeAdapter adapter;

    TextView titleText;
    TextView contentText;
    TextView dateText;

    public MessageNoticeViewHolder(MessageNoticeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        titleText = (TextView)itemView.findViewById(R.id.notice_title_text);
        contentText = (TextView)itemView.findViewById(R.id.notice_content_text);
        dateText = (TextView)itemView.findViewById(R.id.notice_date_text);
    }
}
