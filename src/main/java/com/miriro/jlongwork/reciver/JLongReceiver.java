/*
 * Handles two broadcasts that come from the APK download flow. For a finished download, it checks
 * the file path and then opens the installer after showing a prompt toast. For a tap on the
 * completion notification, it cancels that notification by its id. Any file outside the app's
 * external cache directory is ignored.
 */
package com.miriro.jlongwork.reciver;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.miriro.jlongwork.service.DownloadApkService;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.ToastHelper;

import java.io.File;
import java.io.IOException;

public class JLongReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getAction().equals(DownloadApkService.BROADCAST_ACTION)) {
                String data = intent.getStringExtra(DownloadApkService.EXTENDED_DATA_STATUS);
                String path = intent.getStringExtra(DownloadApkService.EXTENDED_DATA_PATH);
                Log.i("JLongReceiver", "data:"+data);
                Log.i("JLongReceiver", "path:"+path);
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // With no path extra there is nothing to open, so the broadcast is dropped.
                if (path == null) {
                    return;
                }
                File apkFile = new File(path);
                // Only APKs inside the external cache directory, where DownloadApkService writes
                // them, are opened.
                if (!isInExternalCacheDir(context, apkFile)) {
                    return;
                }
                ToastHelper.showTipNormal(context, "新版APP已经下载完成，请安装!");
                MyUtils.openFile(context, apkFile);
            } else if (intent.getAction().equals(DownloadApkService.NOTIFICATION_ACTION)) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The extra holds the id that sendNotification used to post the notification; -1
                // means the extra was absent, so nothing is cancelled.
                int type = intent.getIntExtra(DownloadApkService.EXTENDED_DATA_NOTIFICATION_TYPE, -1);
                if (type != -1) {
                    notificationManager.cancel(type);
                }
            }
        }
    }

    /**
     * Both paths are resolved canonically so that ".." segments cannot escape the directory, and
     * the base gets a trailing separator so that a sibling such as cache2 does not match cache.
     * For example, base /a/cache and file /a/cache/../x.apk resolve to /a/cache/ and /a/x.apk,
     * which fails. Returns false when there is no external cache directory or resolution throws.
     */
    private static boolean isInExternalCacheDir(Context context, File file) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            return false;
        }
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
