/*
 * Handles the other.version reply for UpdateChecker: it decodes the data object into
 * CheckUpdateData, compares its versionCode with the installed package's, and shows an update
 * dialog when the server's is higher. The dialog's positive button hands the release to
 * DownloadClickListener. A flag of 1 removes the cancel button and makes the dialog
 * non-cancelable, while any other flag adds a cancel button backed by DismissClickListener. With
 * no newer version, a toast appears only when showLatestToast is set.
 */
package com.cydelix.yml.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import com.cydelix.library.net.ResponseCallback;
import com.cydelix.library.view.Toaster;
import com.cydelix.yml.common.models.CheckUpdateData;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckListener implements ResponseCallback {
    final UpdateChecker owner;

    VersionCheckListener(UpdateChecker updateChecker) {
        owner = updateChecker;
    }

    @Override
    public void onSuccess(Object data) throws JSONException {
        // A data array or any other non-object result is ignored, with no dialog and no toast.
        if (data instanceof JSONObject) {
            JSONObject result = (JSONObject) data;
            // This stays 0 if the package lookup fails, so any release whose versionCode is above
            // 0 then shows the dialog.
            int curVersionCode = 0;
            final CheckUpdateData releaseInfo = new CheckUpdateData();
            releaseInfo.decodeObject(result);
            try {
                PackageManager manager = owner.activity.getPackageManager();
                PackageInfo info = manager.getPackageInfo(owner.activity.getPackageName(), 0);
                curVersionCode = info.versionCode;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            // For example, installed 12 against server 13 shows the dialog, while 13 against 13
            // goes to the toast branch.
            if (curVersionCode < releaseInfo.versionCode) {
                if (owner.activity == null || owner.activity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder build = new AlertDialog.Builder(owner.activity);
                build.setTitle("有新版本啦").setMessage(releaseInfo.content)
                        .setPositiveButton("马上下载", new DownloadClickListener(this, releaseInfo));

                // flag为1时强制升级，不可取消
                if (releaseInfo.flag != 1) {
                    build.setNegativeButton("取消", new DismissClickListener(this));
                } else {
                    build.setCancelable(false);
                }

                build.show();
            } else if (owner.showLatestToast) {
                Toaster.toast("已是最新版本了");
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }
}
