/*
 * Click handler for an activity message row. It opens the item's url in the app's web view screen,
 * with the item's title as the page title, starting from the adapter's activity.
 */
package com.cydelix.yml.common.adapter;

import android.content.Context;
import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;
import com.cydelix.yml.common.models.MessageActivityItem;

class MessageActivityClickListener implements View.OnClickListener {
    final MessageActivityAdapter adapter;
    final MessageActivityItem item;

    MessageActivityClickListener(MessageActivityAdapter adapter, MessageActivityItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The activity is passed as a Context, which is what openWebView takes here.
        ActivityNavigator.openWebView((Context) adapter.activity, item.url, item.title);
    }
}
