/*
 * Click handler for the online-service entry that opens an in-app web view on the customer-service
 * page, with a title for online support.
 */
package com.cydelix.yml.order.afterservice;

import android.content.Context;
import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

class OnlineServiceClickListener implements View.OnClickListener{

    final AfterServiceActivity activity;

    OnlineServiceClickListener(AfterServiceActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        ActivityNavigator.openWebView((Context) activity,"https://service.example/client?k=YOUR_APP_KEY&wp=1","在线客服");
    }
}
