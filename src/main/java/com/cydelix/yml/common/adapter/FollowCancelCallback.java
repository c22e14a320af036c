/*
 * Response handler for an unfollow request started from the confirm dialog. On success it sets the
 * row's item back to not followed and redraws the list. A failure leaves the item unchanged.
 */
package com.cydelix.yml.common.adapter;

import com.cydelix.library.net.ResponseCallback;

class FollowCancelCallback implements ResponseCallback {

    final FollowCancelDialogListener listener;

    FollowCancelCallback(FollowCancelDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailed(String errorMsg) {

    }

    @Override
    public void onSuccess(Object data) {
        // It reaches the item and adapter through the dialog listener's parent, the toggle
        // listener that began this flow.
        listener.parent.item.isFollow = 0;
        listener.parent.adapter.notifyDataSetChanged();
    }
}
