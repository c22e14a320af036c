/*
 * Starts a search when the keyboard's search action fires, and saves the keyword to history.
 */
package com.cydelix.yml.index;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchActivity.startSearch(activity, true);
        }
        // Returns true for every action id, so other editor actions are consumed as well.
        return true;
    }
}
