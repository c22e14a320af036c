/*
 * Opens the online customer-service page in the app's web view on any tap of the view it is
 * attached to; the activity serves only as the launching context.
 */
package com.cydelix.yml.user;

import android.view.View;

import com.cydelix.yml.common.model.ActivityNavigator;

class CustomerServiceOnlineListener implements View.OnClickListener {

    final CustomerServiceActivity activity;

    CustomerServiceOnlineListener(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openWebView(activity,
                "https://kf.support.example/client?k=YOUR_APP_KEY&wp=1",
                "在线客服");
    }
}
