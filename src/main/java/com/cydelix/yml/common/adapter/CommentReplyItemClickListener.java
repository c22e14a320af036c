/*
 * When a reply line is tapped, raises the soft keyboard on the adapter's input and sets the hint
 * to "回复 " plus the replier's nickname. It then empties the field and points the adapter's reply
 * target at the replier's uid, while keeping the parent comment's id as the thread.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cydelix.yml.common.models.CommentItem;
import com.cydelix.yml.common.models.CommentReplyItem;

class CommentReplyItemClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentReplyItem reply;
    final CommentItem comment;

    CommentReplyItemClickListener(CommentAdapter adapter, CommentReplyItem reply, CommentItem comment) {
        this.adapter = adapter;
        this.reply = reply;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.adapter.input.getContext().getSystemService("input_method"))
                .showSoftInput(this.adapter.input, 0);
        this.adapter.input.setHint("回复 " + this.reply.nickname);
        this.adapter.input.setText("");
        this.adapter.replyToUid = this.reply.uid;
        this.adapter.replyToCommentId = this.comment.comment_id;
    }
}
