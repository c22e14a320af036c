/*
 * Handles a click on a beautician row. It opens the project detail screen through
 * ActivityNavigator, passing the adapter's activity as the Context, the item's id and an empty
 * string.
 */
package com.cydelix.yml.common.adapter;

import android.content.Context;
import android.view.View;

import com.cydelix.yml.common.models.BeauticianItem;
import com.cydelix.yml.common.model.ActivityNavigator;

class BeauticianClickListener implements View.OnClickListener {
    final BeauticianAdapter adapter;
    final BeauticianItem item;
    BeauticianClickListener(BeauticianAdapter adapter, BeauticianItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openProjectDetail((Context) adapter.activity, item.id, "");
    }
}
