/*
 * Receives the reply to a project cancel-collect request: on failure the error is shown as a
 * toast, and on success the row is removed at the position captured at bind time.
 */
package com.cydelix.yml.common.adapter2;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;

class ProjectDeleteCallback implements ResponseCallback {
    final ProjectDeleteClickListener holder;
    ProjectDeleteCallback(ProjectDeleteClickListener newHolder) {
        this.holder = newHolder;
    }

    @Override
    public void onFailed(String error) {
        Toaster.toast(error);
    }

    @Override
    public void onSuccess(Object data) {
        holder.adapter.removeItem(holder.position);
    }
}
