/*
 * Opens the next screen for a tapped horizontal project row. Items without a sale_id go to the
 * shop-or-beautician chooser with the project id, and items with one go to the project detail
 * screen keyed by that sale_id.
 */
package com.cydelix.yml.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.ProjectItem;

class ProjectClickListener implements View.OnClickListener{

	final ProjectAdapter adapter;
	final ProjectItem item;
	
	ProjectClickListener(ProjectAdapter adapter, ProjectItem projectItem){
		this.adapter = adapter;
		this.item = projectItem;
	}
	
	@Override
	public void onClick(View view) {

		if (TextUtils.isEmpty(item.sale_id)){
			// Empty covers both null and a zero-length sale_id, since TextUtils.isEmpty treats
			// them the same.
			ActivityNavigator.openChooseShopOrBeautician((Context)adapter.activity, item.id);
		} else {
			ActivityNavigator.openProjectDetail((Context)adapter.activity, item.sale_id, "");
		}
		
	}

}
