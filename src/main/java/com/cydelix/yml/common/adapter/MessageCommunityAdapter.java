/*
 * Lists community notifications: each row shows the sender's avatar, nickname and exact time, plus
 * text that depends on the message type. A tap goes through MessageCommunityClickListener, which
 * opens the related post or a user's homepage.
 */
package com.cydelix.yml.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cydelix.library.common.adapter.HeaderFooterAdapter;
import com.cydelix.library.image.ImageLoader;
import com.cydelix.library.utils.StringUtils;
import com.cydelix.yml.R;
import com.cydelix.yml.common.models.MessageCommunityItem;

public class MessageCommunityAdapter extends HeaderFooterAdapter {
    Activity activity;

    public MessageCommunityAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MessageCommunityViewHolder(this, activity.getLayoutInflater().inflate(R.layout.item_message_community, parent, false));
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MessageCommunityViewHolder)holder, (MessageCommunityItem)getItem(position));
    }

    private void bindItem(MessageCommunityViewHolder viewHolder, MessageCommunityItem item) {
        ImageLoader.getInstance().displayImage(item.user_img, viewHolder.avatar, R.drawable.ic_avatar);
        viewHolder.nicknameText.setText(item.nickname);
        // The date is in epoch seconds, converted to milliseconds and shown to the second, unlike
        // the day-only dates in the other message lists.
        String date = StringUtils.formatTime("yyyy-MM-dd HH:mm:ss", item.date * 1000L);
        viewHolder.timeText.setText(date);
        // Hidden first on every bind, so a recycled row from a type-1 item does not keep the video
        // icon.
        viewHolder.videoIcon.setVisibility(View.GONE);
        // Type 1 shows no text, only the video icon. Type 2 shows the item's content. Any other
        // type shows a fixed "followed you" message.
        if (item.type == 1) {
            viewHolder.contentText.setText("");
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else if (item.type == 2) {
            viewHolder.contentText.setText(item.content);
        } else {
            //关注
            viewHolder.contentText.setText("ta关注了你");
        }

        // A new listener per bind keeps the click target tied to the item this row now shows.
        viewHolder.itemView.setOnClickListener(new MessageCommunityClickListener(this, item));
    }
}
