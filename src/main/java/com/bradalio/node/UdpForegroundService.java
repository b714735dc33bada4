/*
 * Each start command makes sure a low-importance channel exists, then promotes the service to the
 * foreground with an ongoing notification on that channel and asks the system to restart it if it
 * is killed.
 */
package com.bradalio.node;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/** Keeps the app's process, and the native core's UDP traffic, alive in the foreground. */
public final class UdpForegroundService extends Service {
    public static int lightColor = 0xff2196f3;
    private static final String CHANNEL_ID = "bradalio_udp_service";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // NotificationChannel exists only from API 26, so older systems skip creating the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID, "Background connection", NotificationManager.IMPORTANCE_LOW);
            channel.setLightColor(lightColor);
            // Creating a channel that already exists is allowed, so repeated starts don't fail
            // here.
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("BradaLio")
                .setContentText("Listening for messages and files")
                // Ongoing: the notification can't be swiped away.
                .setOngoing(true);
        // startForeground needs a non-zero id, and reusing 1 updates the same notification on
        // later starts.
        startForeground(1, builder.build());
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
