/*
 * Forwards the list's load-more trigger to AddressManageActivity.loadAddresses, which issues the
 * same request as a refresh without touching pageNumber.
 */
package com.cydelix.yml.user.address;

import com.cydelix.library.view.CustomRecyclerView;

class AddressManageLoadMoreListener implements CustomRecyclerView.OnLoadMoreListener {

    final AddressManageActivity activity;

    AddressManageLoadMoreListener(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.loadAddresses();
    }
}
