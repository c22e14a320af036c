/*
 * Handles a tap on the row container that removes a collected project. It closes and clears the
 * adapter's slider, shows a wait dialog, then sends cancelCollect keyed by sale_id with "4",
 * passing a callback that removes the row on success.
 */
package com.cydelix.yml.common.adapter2;

import android.view.View;

import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.api.CommunityActions;
import com.cydelix.yml.common.models.ProjectItem;

class ProjectDeleteClickListener implements View.OnClickListener {
    final ProjectAdapter adapter;
    final ProjectItem item;
    final int position;
    ProjectDeleteClickListener(ProjectAdapter newAdapter, ProjectItem newItem, int newPosition) {
        this.adapter = newAdapter;
        this.item = newItem;
        this.position = newPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.slidingView.close();
        adapter.slidingView = null;
        DialogHelper.showWaitDialog(adapter.activity);
        CommunityActions.cancelCollect(item.sale_id, "4", new ProjectDeleteCallback(this));
    }
}
