/*
 * Drives pull-to-refresh for the address list: starting a refresh resets pageNumber to 1 so the
 * load callback clears the adapter instead of appending, then reloads. Whether a pull may start is
 * left to PtrDefaultHandler.
 */
package com.cydelix.yml.user.address;

import android.view.View;

import com.cydelix.library.view.ptr.PtrDefaultHandler;
import com.cydelix.library.view.ptr.PtrFrameLayout;

class AddressManageRefreshHandler extends PtrDefaultHandler {

    final AddressManageActivity activity;

    AddressManageRefreshHandler(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.pageNumber = 1;
        activity.loadAddresses();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        return super.checkCanDoRefresh(frame, content, header);
    }
}
