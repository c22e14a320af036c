package com.cydelix.yml.community.publish;

import com.cydelix.library.view.ptr.PtrDefaultHandler;
import com.cydelix.library.view.ptr.PtrFrameLayout;

class RefreshHandler extends PtrDefaultHandler {
    final ChooseRelationOrderActivity activity;

    RefreshHandler(ChooseRelationOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts at page 1, so OrderCallback clears the list before adding.
        activity.page = 1;
        activity.loadOrders();
    }
}
