/*
 * Positive-button handler for the update dialog: it closes the dialog, shows a toast, and has the
 * UpdateChecker behind the VersionCheckListener start UpdateService with the release's url.
 */
package com.cydelix.yml.api;

import android.content.DialogInterface;

import com.cydelix.library.view.Toaster;
import com.cydelix.yml.common.models.CheckUpdateData;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final VersionCheckListener owner;
    final CheckUpdateData data;

    DownloadClickListener(VersionCheckListener updateTask, CheckUpdateData updateInfo) {
        this.owner = updateTask;
        this.data = updateInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Toaster.toast("开始下载");
        // owner.owner is the UpdateChecker that started the version check.
        owner.owner.startDownload(data);
    }
}
