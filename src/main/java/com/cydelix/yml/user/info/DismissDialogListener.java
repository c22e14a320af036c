/*
 * Positive-button handler for the "bind your phone first" dialog in UserDetailActivity. It only
 * dismisses the dialog and never reads the stored activity.
 */
package com.cydelix.yml.user.info;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final UserDetailActivity activity;

    DismissDialogListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
