/*
 * Sends the forum comment through the activity when the keyboard's editor action matches the send
 * code.
 */
package com.cydelix.yml.community;

import android.view.KeyEvent;
import android.widget.TextView;

class ForumEditorActionListener implements TextView.OnEditorActionListener
{
    final ForumOrPopularDetailActivity activity;

    ForumEditorActionListener(final ForumOrPopularDetailActivity forumOrPopularDetailActivity) {
        this.activity = forumOrPopularDetailActivity;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        // 4 is the IME "send" action
        if (n == 4) {
            this.activity.sendComment();
        }
        // Returning true for every action, not only send, marks each event as consumed, so the
        // system's default editor handling is skipped.
        return true;
    }
}
