/*
 * Row holder for MessageCommunityAdapter. It caches the nickname, content and time text views plus
 * the avatar and video icon images, so that bindItem can fill or hide them on each bind without
 * searching the layout again.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelix.yml.R;

public class MessageCommunityViewHolder extends RecyclerView.ViewHolder {

    final MessageCommunityAdapter adapter;

    TextView nicknameText;
    TextView contentText;
    TextView timeText;
    ImageView avatar;
    ImageView videoIcon;

    public MessageCommunityViewHolder(MessageCommunityAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        nicknameText = (TextView)itemView.findViewById(R.id.nickname_text);
        contentText = (TextView)itemView.findViewById(R.id.community_content_text);
        timeText = (TextView)itemView.findViewById(R.id.community_time_text);
        avatar = (ImageView)itemView.findViewById(R.id.community_avatar);
        videoIcon = (ImageView)itemView.findViewById(R.id.video_icon);
    }
}
