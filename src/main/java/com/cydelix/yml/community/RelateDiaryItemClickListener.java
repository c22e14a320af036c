/*
 * Opens the project detail for the item's sale_id. The item is fixed at construction, while
 * sellerType is read from the activity at click time, so it follows the activity's current value.
 */
package com.cydelix.yml.community;

import android.content.Context;
import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.ProjectItem;

/**
 * Class: RelateDiaryItemClickListener
 */
class RelateDiaryItemClickListener implements View.OnClickListener {
    final RelateDiaryActivity activity;
    final ProjectItem item;

    RelateDiaryItemClickListener(RelateDiaryActivity activity, ProjectItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openProjectDetail((Context) activity, item.sale_id, activity.sellerType);
    }
}
