/*
 * Closes the shop homepage screen by finishing its activity when the bound view is clicked.
 */
package com.cydelix.yml.category;

import android.view.View;

class HomepageCloseClickListener implements View.OnClickListener {
    final ShopHomepagectivity activity;

    HomepageCloseClickListener(ShopHomepagectivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
