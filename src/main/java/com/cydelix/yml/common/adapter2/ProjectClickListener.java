/*
 * Handles a tap on a project row's content: an open slider is only closed; otherwise an empty
 * sale_id opens the shop-or-beautician chooser for the project id, and a set sale_id opens the
 * project detail.
 */
package com.cydelix.yml.common.adapter2;

import android.text.TextUtils;
import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.ProjectItem;

class ProjectClickListener implements View.OnClickListener {
    final ProjectAdapter adapter;
    final ProjectItem item;

    ProjectClickListener(ProjectAdapter newAdapter, ProjectItem newItem) {
        this.adapter = newAdapter;
        this.item = newItem;
    }

    @Override
    public void onClick(View view) {
        if (adapter.slidingView != null && adapter.slidingView.isOpen()) {
            adapter.slidingView.close();
        } else {
            if (TextUtils.isEmpty(item.sale_id)) {
                ActivityNavigator.openChooseShopOrBeautician(adapter.activity, item.id);
            } else {
                ActivityNavigator.openProjectDetail(adapter.activity, item.sale_id, "");
            }
        }
    }
}
