/*
 * When a comment's text is tapped, opens the keyboard on the adapter's input and sets the hint to
 * "回复 " plus the author's nickname. It then clears any typed text and sets the reply target to
 * that author and comment id.
 */
package com.cydelix.yml.common.adapter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cydelix.yml.common.models.CommentItem;

class CommentReplyTopClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentItem comment;

    CommentReplyTopClickListener(CommentAdapter adapter, CommentItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.adapter.input.getContext().getSystemService("input_method")).showSoftInput(this
                .adapter.input, 0);
        this.adapter.input.setHint("回复 " + this.comment.nickname);
        // Clearing the field drops text typed for a previous reply target.
        this.adapter.input.setText("");
        this.adapter.replyToUid = this.comment.uid;
        this.adapter.replyToCommentId = this.comment.comment_id;
    }
}
