/*
 * Opens the shop homepage for the keyword and label captured when the listener was created, so
 * each listener always opens the same pair.
 */
package com.cydelix.yml.community;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

/**
 * Class: RelateDiaryClickListener
 */
class RelateDiaryClickListener implements View.OnClickListener {
    final RelateDiaryActivity activity;
    final String keyword;
    final String label;

    RelateDiaryClickListener(RelateDiaryActivity activity, String keyword, String label) {
        this.activity = activity;
        this.keyword = keyword;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openShopHomepage(activity, keyword, label);
    }
}
