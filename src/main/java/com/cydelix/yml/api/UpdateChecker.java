/*
 * Starts a version check when the network is up. Through VersionCheckListener and the dialog's
 * button listeners, it ends by starting UpdateService to download a newer build. The activity
 * given to the constructor is the context for the network check, the dialog, the package lookup
 * and the service start.
 */
package com.cydelix.yml.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.cydelix.library.utils.NetworkUtils;
import com.cydelix.library.view.dialog.DialogHelper;
import com.cydelix.yml.common.models.CheckUpdateData;
import com.cydelix.yml.common.service.UpdateService;

public class UpdateChecker {
    /**
     * VersionCheckListener reads this directly for the package lookup and the dialog.
     */
    Activity activity;

    /**
     * VersionCheckListener reads this; it is false by default, so a check that finds no newer
     * version shows no toast unless checkUpdateWithToast set it.
     */
    public boolean showLatestToast = false;

    public UpdateChecker(Activity activity2) {
        activity = activity2;
    }

    /**
     * 检测版本更新
     */
    public void checkUpdate() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            requestVersion();
        }
    }

    /**
     * 检测版本更新，并设置是否提示已是最新版本
     */
    public void checkUpdateWithToast(boolean no_msg_dialog) {
        // The flag stays set on this instance, so later checkUpdate calls also toast when no newer
        // version is found.
        showLatestToast = no_msg_dialog;
        if (NetworkUtils.isNetworkAvailable(activity)) {
            requestVersion();
        }
    }

    /**
     * 开始下载
     */
    @SuppressLint("NewApi")
    public void startDownload(CheckUpdateData version) {
        String downloadUrl = version.url;
        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra("url", downloadUrl);
        activity.startService(intent);
    }

    /**
     * 请求版本信息
     */
    private void requestVersion() {
        // When offline, the wait dialog is hidden and no request is made.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogHelper.hideWaitDialog();
            return;
        }

        // With null params, addCommonParams creates the map.
        ApiClient.getInstance().request("/client/?method=other.version", null, new VersionCheckListener(this));
    }

}
