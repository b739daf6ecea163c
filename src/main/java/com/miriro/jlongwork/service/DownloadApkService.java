/*
 * Downloads an APK through the system DownloadManager on the IntentService worker thread and polls
 * until the download succeeds or fails. On success it posts a completion notification and sends a
 * local broadcast carrying the saved path. JLongReceiver tests for both action strings defined
 * here: the download action to open the installer, and the notification action to cancel the
 * notification. The path field is set for each request and read when that broadcast intent is
 * built.
 */
package com.miriro.jlongwork.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.reciver.JLongReceiver;
import com.miriro.jlongwork.ui.activity.MainActivity;

import java.io.File;

public class DownloadApkService extends IntentService {
    //This action sends status updates
    public static final String BROADCAST_ACTION = "com.example.android.threadsample.BROADCAST";
    /**
     * JLongReceiver compares against these action strings, so both sides must keep them identical.
     */
    public static final String NOTIFICATION_ACTION = "com.example.android.threadsample.NOTIFICATION";
    /**
     * The status extra carries the download id as a long; the path extra carries the target file's
     * path.
     */
    public static final String EXTENDED_DATA_STATUS = "EXTENDED_DATA_STATUS";
    public static final String EXTENDED_DATA_PATH = "EXTENDED_DATA_PATH";
    public static final String EXTENDED_DATA_NOTIFICATION_TYPE = "EXTENDED_DATA_NOTIFICATION_TYPE";
    private String path;
    private String TAG = "DownloadApkService";
    private LocalBroadcastManager mLocalBroadcastManager;

    public DownloadApkService() {
        super("DownloadApkService");
    }

    /**
     * IntentService runs this once per queued intent, one intent at a time; the download URL is
     * the intent's data URI.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        String downloadUrl = intent.getDataString();
        // A name like new_apk_<millis>.apk gives each download its own file. The external cache
        // directory matters because JLongReceiver rejects paths outside it.
        path = getExternalCacheDir() + "/new_apk_" + System.currentTimeMillis() + ".apk";

        Log.i(TAG, downloadUrl);

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setDestinationUri(Uri.fromFile(new File(path)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(getString(R.string.app_name)+"正在更新");
        request.setDescription("");
        // Downloads are not allowed over roaming networks.
        request.setAllowedOverRoaming(false);
        long downloadId = manager.enqueue(request);

        Intent localIntent = new Intent(BROADCAST_ACTION);
        localIntent.putExtra(EXTENDED_DATA_STATUS, downloadId);
        localIntent.putExtra(EXTENDED_DATA_PATH, path);

        boolean downloading = true;

        DownloadManager.Query q = new DownloadManager.Query();
        // Filtering by this id limits the cursor to at most one row.
        q.setFilterById(downloadId);

        // Polls with no delay between queries. Pending, running or paused statuses, and a cursor
        // with no row, just repeat the loop.
        while (downloading) {

            try {
                Cursor cursor = manager.query(q);
                if (cursor == null) {
                    continue;
                }

                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false;
                        // The notification is posted before the broadcast, and both happen only on
                        // success, so a failed download ends with neither.
                        sendNotification(this);
                        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
                        mLocalBroadcastManager.sendBroadcast(localIntent);
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        // 下载失败时停止轮询
                        downloading = false;
                    }
                }

                if (cursor != null) {
                    cursor.close();
                }

            } catch (Exception e) {
                // Any exception while querying ends the polling with no notification or broadcast.
                e.printStackTrace();
                break;
            }
        }
    }


    /**
     * Posts a notification whose tap broadcasts NOTIFICATION_ACTION with its own id to
     * JLongReceiver, which cancels that id. FLAG_ONE_SHOT lets that broadcast PendingIntent fire
     * only once.
     */
    private void sendNotification(Context context) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder mBuilder = new Notification.Builder(context);

        PendingIntent pi = PendingIntent.getActivity(context, 100, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT);

        // The same number is both the notify id and the extra, so they must stay equal for the
        // cancel to match.
        int notificationType = 1001111;
        Intent notificationIntent = new Intent(this, JLongReceiver.class);
        notificationIntent.setAction(NOTIFICATION_ACTION);
        notificationIntent.putExtra(EXTENDED_DATA_NOTIFICATION_TYPE, notificationType);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        mBuilder.setContentTitle(context.getString(R.string.app_name));
        mBuilder.setContentText("下载完成！");
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);

        mNotificationManager.notify(notificationType, mBuilder.build());
    }
}
