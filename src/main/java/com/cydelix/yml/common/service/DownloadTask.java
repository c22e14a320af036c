/*
 * Downloads a file from a URL to the owning UpdateService's savePath, shows progress in a
 * notification, and then either opens the package installer or shows a failure. onPreExecute must
 * run first because it creates the notification and manager that showProgress later rewrites and
 * reposts. Progress goes from doInBackground through publishProgress to onProgressUpdate and
 * showProgress, with -1 as the failure marker and 100 as done. The succeeded flag, set on the
 * worker thread, decides in onPostExecute whether to install or just stop the service.
 */
package com.cydelix.yml.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.cydelix.yml.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载任务
 */
class DownloadTask extends AsyncTask<String, Integer, Void> {
    /**
     * Owning service; this task writes its notification fields and reads its savePath.
     */
    final UpdateService service;
    /**
     * Set true only after the read loop, when the byte count matches the header or the length is
     * unknown; a failed close resets it to false.
     */
    private boolean succeeded;

    /**
     * DownloadTask初始化
     */
    DownloadTask(UpdateService service) {
        this.service = service;
    }

    /**
     * onPreExecute函数在执行download之前先执行,在这里初始化notification主要是便于加入notification.contentView;
     */
    @Override
    protected void onPreExecute() {
        service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        service.notification = new Notification();
        service.notification.icon = R.drawable.ic_launcher;
        service.notification.contentView = new RemoteViews(service.getPackageName(), R.layout.layout_download);
        service.notification.contentView.setProgressBar(R.id.progressBar, 100, 0, false);
        service.notification.contentView.setTextViewText(R.id.tv_download, service.getString(R.string.app_name) + "已下载:0%");
        service.notification.contentIntent = PendingIntent.getActivity(service.getApplicationContext(), 0, new Intent(), 0);
        service.notification.flags = Notification.FLAG_AUTO_CANCEL;//点击后自动清除
        // Every later update reuses id 101, so it replaces this notification instead of adding
        // another.
        service.notificationManager.notify(101, service.notification);
    }

    /**
     * 执行下载
     */
    @Override
    protected Void doInBackground(String... params) {
        try {
            URL url = new URL(params[0]);
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                //获取文件大小
                int fileLength = urlConnection.getContentLength();
                // getContentLength is -1 when the server sends no length, which turns percentage
                // progress off; any non-200 reply skips the copy and leaves succeeded false.
                if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                    //实时读取下载文件进度
                    inputStream = urlConnection.getInputStream();
                    outputStream = new FileOutputStream(new File(service.savePath));
                    byte[] data = new byte[1024 * 4];//1024*4 这个是缓冲区 即一次读取数据的最大长度
                    int count;
                    long total = 0;
                    int now_progress = 0;
                    while((count = inputStream.read(data)) > 0){
                        outputStream.write(data, 0, count);
                        total += count;
                        int new_progress = fileLength > 0 ? (int)(total * 100 / fileLength) : 0;
                        // Sends an update only when the percentage is more than 5 past the last
                        // threshold: from 0 the first goes out at 6%, then now_progress is 5 and
                        // the next needs 11%.
                        if(new_progress - now_progress > 5){
                            //每下载5%进行一次间隔
                            now_progress += 5;
                            publishProgress(new_progress);
                        }
                    }
                    // An unknown length counts as success, but a known length must equal the bytes
                    // written, so a cut-off stream fails.
                    succeeded = fileLength <= 0 || total == fileLength;
                    if(succeeded){
                        publishProgress(100);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Covers open, read and write errors; succeeded is only set after the loop, so
                // these errors leave it false.
                publishProgress(-1);
            }finally{
                try {
                    if(urlConnection != null){
                        urlConnection.disconnect();
                    }
                    if(inputStream != null){
                        inputStream.close();
                    }
                    if(outputStream != null){
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed close also counts as a failed download, so no install is attempted.
                    succeeded = false;
                    publishProgress(-1);
                }
            }

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            publishProgress(-1);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread after doInBackground, so it sees the final succeeded value.
        if(succeeded){
            installApk(result);
        }else{
            showProgress(-1);
            service.stopSelf();//停止服务
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        showProgress(values);
    }

    /**
     * 安装apk
     */
    protected void installApk(Void result){
        //安装应用
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(service.savePath)), "application/vnd.android.package-archive");
        service.startActivity(intent);
        service.stopSelf();//停止服务
    }

    /**
     * 执行下载时的进度变化
     */
    protected void showProgress(Integer... progress){
        // -1 shows the failure text and leaves the bar as it was; any other value sets both text
        // and bar, and values of 100 or more show as complete.
        if(progress[0] != -1){
            String str = "示例应用已完成下载";
            if(progress[0] < 100){
                str = "示例应用已下载:" + progress[0] +"%";
            }
            service.notification.contentView.setTextViewText(R.id.tv_download, str);
            service.notification.contentView.setProgressBar(R.id.progressBar, 100, progress[0] >= 100 ? 100 : progress[0], false);
        }else{
            service.notification.contentView.setTextViewText(R.id.tv_download, "网络连接不正常,下载失败!");
        }
        service.notification.flags = Notification.FLAG_AUTO_CANCEL;
        service.notificationManager.notify(101, service.notification);
    }
}
