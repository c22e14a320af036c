/*
 * When the watched view gains focus, smoothly scrolls the city list back to its first row; losing
 * focus does nothing.
 */
package com.cydelix.yml.index;

import android.view.View;

class ScrollToTopOnFocusListener implements View.OnFocusChangeListener {
    final CityListActivity activity;

    ScrollToTopOnFocusListener(CityListActivity act) {
        activity = act;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.cityListView.smoothScrollToPosition(0);
        }
    }
}
