/*
 * Response handler for a follow request. On success it marks the row's item as followed and
 * redraws the adapter so the button shows the followed label. A failure is ignored and the row
 * stays as it was.
 */
package com.cydelix.yml.common.adapter;

import com.cydelix.library.net.ResponseCallback;

class FollowCallback implements ResponseCallback {
    final FollowToggleListener parent;

    FollowCallback(FollowToggleListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailed(String errorMsg) {

    }

    @Override
    public void onSuccess(Object data) {
        // Changing the shared item and then calling notifyDataSetChanged lets the next bind read
        // isFollow 1.
        parent.item.isFollow = 1;
        parent.adapter.notifyDataSetChanged();
    }
}
