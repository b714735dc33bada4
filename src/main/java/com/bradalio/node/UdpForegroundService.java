package com.bradalio.node;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import z.k_2;

/** Keeps the app's process, and the native core's UDP traffic, alive in the foreground. */
public final class UdpForegroundService extends Service {
    public static int lightColor = 0xff2196f3;
    private static final String CHANNEL_ID = "bradalio_udp_service";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID, "Background connection", NotificationManager.IMPORTANCE_LOW);
            channel.setLightColor(lightColor);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        k_2 builder = new k_2(this, CHANNEL_ID);
        builder.o.icon = android.R.drawable.stat_notify_sync;
        builder.e = k_2.b("BradaLio");
        builder.f = k_2.b("Listening for messages and files");
        // 2 is the ongoing flag: the notification can't be swiped away.
        builder.c(2);
        startForeground(1, builder.a());
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
