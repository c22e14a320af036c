/*
 * Caches the views of one community post row: a picture container, plus text views for the user,
 * title, content, comment count, praise count and day. Each is looked up by id once in the
 * constructor. CommunityAdapter2 fills these views on bind and rebuilds the children of
 * picContainer each time.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelix.yml.R;

public class CommunityViewHolder extends RecyclerView.ViewHolder {
    TextView userView;
    TextView titleView;
    TextView contentView;
    TextView commentCountView;
    TextView praiseView;
    TextView dayView;
    ViewGroup picContainer;
    final CommunityAdapter2 adapter;

    public CommunityViewHolder(CommunityAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
        picContainer = (ViewGroup) view.findViewById(R.id.community_pic);

        userView = (TextView) view.findViewById(R.id.community_ppp_user);
        titleView = (TextView) view.findViewById(R.id.community_ppp_title);
        contentView = (TextView) view.findViewById(R.id.community_ppp_item_remark);
        commentCountView = (TextView) view.findViewById(R.id.community_ppp_item_comment);
        praiseView = (TextView) view.findViewById(R.id.community_ppp_item_praise);
        dayView = (TextView) view.findViewById(R.id.community_ppp_item_day);
    }
}
