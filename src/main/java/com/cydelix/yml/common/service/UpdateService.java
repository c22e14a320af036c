/*
 * Starts a download when given a url extra: it makes a download folder on external storage, then
 * passes the URL and target path to a DownloadTask, which fills in the notification fields and
 * stops the service when it finishes.
 */
package com.cydelix.yml.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;

/**
 * 下载并安装更新包的服务
 */
public class UpdateService extends Service {
    /**下载地址*/
    private String downloadUrl = null;
    /**保存路径*/
    String savePath = null;
    /**通知*/
    NotificationManager notificationManager = null;
    Notification notification = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing url extra starts no download.
        downloadUrl = intent != null ? intent.getStringExtra("url") : null;
        if(downloadUrl != null){
            // Keeps the leading slash, so a URL ending in /app.apk yields /app.apk, which is
            // appended to the folder path to form savePath.
            String filename = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
            File path = new File(Environment.getExternalStorageDirectory() + "/yml/download/");
            //如果目标文件夹不存在，则创建
            if(!path.exists() || !path.isDirectory()){
                path.mkdirs();
            }
            savePath = path + filename;
            //下载文件
            DownloadTask task = new DownloadTask(this);
            task.execute(downloadUrl);
        }
        return super.onStartCommand(intent, 0, 0);
    }
}
