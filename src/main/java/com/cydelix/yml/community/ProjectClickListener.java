/*
 * Opens the detail page for the project's sale_id. It passes the activity's sellerType, which is
 * read at click time rather than when the listener is built.
 */
package com.cydelix.yml.community;

import android.content.Context;
import android.view.View;

import com.cydelix.yml.common.models.ProjectItem;
import com.cydelix.yml.common.model.ActivityNavigator;

class ProjectClickListener implements View.OnClickListener
{
    final DiaryDetailActivity activity;
    final ProjectItem projectItem;

    ProjectClickListener(final DiaryDetailActivity diaryDetailActivity, final ProjectItem projectItem) {
        this.activity = diaryDetailActivity;
        this.projectItem = projectItem;
    }

    @Override
    public void onClick(final View view) {
        // projectItem must be non-null, or this click throws.
        ActivityNavigator.openProjectDetail((Context)this.activity, this.projectItem.sale_id, this.activity.sellerType);
    }
}
