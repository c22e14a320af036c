/*
 * Holds the views of one inflated comment row. They are looked up by id once, when the holder is
 * created, so each bind only sets content. CommentAdapter fills these fields, and it empties and
 * refills replyContainer with generated reply views on every bind.
 */
package com.cydelix.yml.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelix.library.view.CircleImageView;
import com.cydelix.yml.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    final CommentAdapter adapter;
    LinearLayout replyContainer;
    CircleImageView avatar;
    TextView nickname;
    TextView genderText;
    TextView ageText;
    TextView cityText;
    TextView dateText;
    TextView contentText;

    public CommentViewHolder(CommentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The ids are resolved against the item_comment layout inflated by CommentAdapter; an id
        // that is not in that layout leaves its field null.
        this.replyContainer = (LinearLayout) itemView.findViewById(R.id.id_comment_item_reply_container);
        this.avatar = (CircleImageView) itemView.findViewById(R.id.userImage);
        this.nickname = (TextView) itemView.findViewById(R.id.userName);
        this.genderText = (TextView) itemView.findViewById(R.id.id_comment_item_sex);
        this.ageText = (TextView) itemView.findViewById(R.id.id_comment_item_age);
        this.cityText = (TextView) itemView.findViewById(R.id.id_comment_item_city);
        this.dateText = (TextView) itemView.findViewById(R.id.date);
        this.contentText = (TextView) itemView.findViewById(R.id.content);
    }
}
