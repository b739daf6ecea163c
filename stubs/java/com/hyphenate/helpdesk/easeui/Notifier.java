// Stand-in for the customer-service chat SDK (Hyphenate kefu): new-message alerts. onNewMsg posts one system
// notification (always the same id, so a newer one replaces it) built from the NotificationInfoProvider:
// title getTitle (null: the app's label), text getLatestText (null: getDisplayedText), ticker getDisplayedText,
// small icon getSmallIcon (0: the app's icon), tap opens getLaunchIntent; then vibrates and plays the tone.
package com.hyphenate.helpdesk.easeui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;

public class Notifier {
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "hd_chat_message";
    private final Context context;
    private NotificationInfoProvider infoProvider;

    public interface NotificationInfoProvider {
        String getTitle(Message message);

        int getSmallIcon(Message message);

        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        Intent getLaunchIntent(Message message);
    }

    Notifier(Context context) {
        this.context = context;
    }

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        infoProvider = provider;
    }

    public synchronized void onNewMsg(Message message) {
        NotificationInfoProvider p = infoProvider;
        String title = p != null ? p.getTitle(message) : null;
        if (title == null) {
            title = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        }
        String ticker = p != null ? p.getDisplayedText(message) : null;
        if (ticker == null) {
            ticker = message.from() + ": " + CommonUtils.getMessageDigest(message, context);
        }
        int unread = ChatClient.getInstance().chatManager().getUnreadMsgsCount();
        String text = p != null ? p.getLatestText(message, 1, unread) : null;
        int icon = p != null ? p.getSmallIcon(message) : 0;
        if (icon == 0) {
            icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        }
        Intent launch = p != null ? p.getLaunchIntent(message) : null;
        if (launch == null) {
            launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text != null ? text : ticker)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (launch != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, launch, flags));
        }
        manager.notify(NOTIFY_ID, builder.build());
        viberateAndPlayTone(message);
    }

    /** A short vibration and the default notification sound; skipped quietly where not allowed. */
    public void viberateAndPlayTone(Message message) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
        } catch (Exception ignored) {
            // no VIBRATE permission
        }
        try {
            android.media.Ringtone tone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (tone != null) {
                tone.play();
            }
        } catch (Exception ignored) {
            // no sound available
        }
    }
}
