/*
 * Cancel-button handler for the update dialog that VersionCheckListener builds; it only dismisses
 * the dialog, so no download starts.
 */
package com.cydelix.yml.api;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final VersionCheckListener owner;

    DismissClickListener(VersionCheckListener updateTask) {
        this.owner = updateTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
