/*
 * Sends the diary comment when the keyboard's send action fires; 4 is the value of
 * EditorInfo.IME_ACTION_SEND. Returning true for every action id marks all editor actions as
 * handled, so the default behaviour of other actions is suppressed.
 */
package com.cydelix.yml.community;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Class: DiaryCommentEditorListener
 */
class DiaryCommentEditorListener implements TextView.OnEditorActionListener {
    final DiaryDetailActivity activity;

    DiaryCommentEditorListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 4) { // 按下键盘发送键
            activity.sendComment();
        }
        return true;
    }
}
