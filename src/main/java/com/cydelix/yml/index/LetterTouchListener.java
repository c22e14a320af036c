/*
 * Responds to the letter bar. It hides the keyboard, scrolls the city list to the touched letter's
 * group, and briefly shows the letter in the activity's emptyView.
 */
package com.cydelix.yml.index;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cydelix.yml.view.citylist.MyLetterListView;

class LetterTouchListener implements MyLetterListView.OnTouchingLetterChangedListener {
    final CityListActivity activity;

    LetterTouchListener(CityListActivity act) {
        activity = act;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        activity.searchBar.clearFocus();
        InputMethodManager imm = (InputMethodManager)
                activity.searchBar.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchBar.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // "#" jumps to the top. Any other letter scrolls only if letterIndexMap holds it, so
        // letters without cities leave the list where it is.
        if (!s.equals("#")) {
            if (activity.letterIndexMap.get(s) != null) {
                int position = (int) (activity.letterIndexMap.get(s));
                // The selection is one past the adapter index stored by refreshIndex; for example,
                // a letter mapped to 12 selects row 13.
                activity.cityListView.setSelection(position + 1);
            }
        } else {
            activity.cityListView.setSelection(0);
        }

        activity.emptyView.setText(s);
        activity.emptyView.setVisibility(View.VISIBLE);

        // Removing before posting restarts the 1000 ms delay on each touch, so quick touches lead
        // to a single run of activity.locationCallback one second after the last touch.
        activity.mainHandler.removeCallbacks(activity.locationCallback);
        activity.mainHandler.postDelayed(activity.locationCallback, 1000);
    }
}
