package com.basic.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotifyUtil {

    private static final String CHANNEL_ID = "notify";
    private static int notifyId;

    /**
     * Posts a notification that opens intent's screen when tapped and then goes away.
     *
     * @param smallIcon status bar icon
     * @param largeIcon picture shown beside the text
     * @param ticker    text announced when it arrives
     * @param sound     whether it plays the default sound
     * @param vibrate   whether it vibrates
     * @param title     first line
     * @param content   second line
     * @param intent    the screen to open
     */
    public static void show(Context context, int smallIcon, int largeIcon, String ticker, boolean sound,
                            boolean vibrate, String title, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getApplicationInfo().loadLabel(
                    context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = ++notifyId;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        int defaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, flags));
        manager.notify(id, builder.build());
    }
}
