/*
 * Focus listener on the keyword input whose handler ignores every focus change, so focus changes
 * have no effect here.
 */
package com.cydelix.yml.index;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SearchActivity activity;

    SearchFocusChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {

    }
}
