/*
 * Pull-to-refresh restarts the balance bill at page 1, which makes BalanceDetailCallback clear the
 * adapter and show the fresh first page.
 */
package com.cydelix.yml.user.wallet;

import com.cydelix.library.view.ptr.PtrDefaultHandler;
import com.cydelix.library.view.ptr.PtrFrameLayout;

/**
 * 描述：余额明细下拉刷新
 * <p/>
 */
class BalanceDetailRefreshHandler extends PtrDefaultHandler {
    final BalanceDetailActivity activity;

    BalanceDetailRefreshHandler(BalanceDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.pageIndex = 1;
        activity.loadPage();
    }
}
