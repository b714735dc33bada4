/*
 * Posts Android notifications for received messages and received files. Each notify method first
 * makes sure the two notification channels exist, then builds a notification whose tap opens
 * MainActivity. It takes an id from a static counter shared by both methods under a lock on
 * INSTANCE, then posts the notification. Failures while building or posting are logged and never
 * thrown, but ensureChannels runs before the try, so its exceptions reach the caller.
 */
package com.bradalio.node;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import channels.ChannelHelper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Posts Android system notifications for received messages and files.
 */
public final class EventNotifier {
    // Id for the next posted notification; wraps back to 1000 on overflow.
    public static int nextNotificationId = 1000;
    /**
     * Single instance, used as the lock that guards nextNotificationId.
     */
    public static final EventNotifier INSTANCE = new EventNotifier();

    private EventNotifier() {}

    // Creates the notification channels on API 26+ if they don't exist yet.
    public static final void ensureChannels(final Context context) {
        // Notification channels exist only from API 26 (O); on older versions nothing is created
        // and the builders' channel ids are not used to route the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If the service is missing or not a NotificationManager, no channel is created.
            final NotificationManager nm = (systemService instanceof NotificationManager) ? (NotificationManager) systemService : null;

            if (nm != null) {
                // A channel is built and registered only when lookup returns null, so later calls
                // from each notify do no work once both exist.
                if (ChannelHelper.getMessageChannel(nm) == null) {
                    ChannelHelper.prepareChannel();
                    final NotificationChannel messageChannel = ChannelHelper.newMessageChannel();
                    ChannelHelper.configureMessageChannel(messageChannel);
                    ChannelHelper.configureChannel(messageChannel);

                    nm.createNotificationChannel(messageChannel);
                }

                if (ChannelHelper.getFileChannel(nm) == null) {
                    ChannelHelper.prepareChannel();
                    final NotificationChannel fileChannel = ChannelHelper.newFileChannel();
                    ChannelHelper.configureFileChannel(fileChannel);
                    ChannelHelper.configureChannel(fileChannel);

                    nm.createNotificationChannel(fileChannel);
                }
            }
        }
    }

    public static final void notifyMessageReceived(
            final Context context,
            final String sender,
            final String snippet
    ) {
        // Runs outside the try below, so an exception from channel setup is not caught here.
        ensureChannels(context);

        // Posting throws SecurityException when POST_NOTIFICATIONS isn't granted.
        try {
            // Limit the shown text to 120 characters.
            final String preview = (snippet.length() > 120)
                    ? (snippet.substring(0, 117) + "\u2026")
                    : snippet;

            // The preview above is kept whole at 120 characters or fewer; a 121-character snippet
            // becomes its first 117 characters plus an ellipsis, 118 in all. A null snippet throws
            // NullPointerException, which the final catch logs.
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "bradalio_message_received");
            builder.setSmallIcon(android.R.drawable.stat_notify_chat);
            builder.setContentTitle(sender);
            builder.setContentText(preview);
            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(preview);
            builder.setStyle(style);
            builder.setAutoCancel(true);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setCategory("msg");
            builder.setContentIntent(contentIntent(context));
            final Notification notification = builder.build();

            final NotificationManagerCompat manager = NotificationManagerCompat.from(context);

            // Allocate a fresh notification id.
            final int id;
            // Both notify methods lock the same object, so two concurrent posts never read the
            // same id.
            synchronized (INSTANCE) {
                id = nextNotificationId;
                nextNotificationId = (nextNotificationId + 1);

                // After Integer.MAX_VALUE the increment wraps to a negative number, and the
                // counter restarts at 1000.
                if (nextNotificationId < 0) {
                    nextNotificationId = 1000;
                }
            }

            // Each post uses a new id, so earlier notifications stay visible instead of being
            // replaced.
            manager.notify(id, notification);
        } catch (final SecurityException e) {
            Log.w(
                    "BradaLio/EventNotifier",
                    "notifyMessageReceived: POST_NOTIFICATIONS denied",
                    e
            );
        } catch (final Throwable e) {
            // Any other failure, such as a null snippet, is logged so the caller never sees an
            // exception from posting.
            Log.e("BradaLio/EventNotifier", "notifyMessageReceived failed", e);
        }
    }

    public static final void notifyFileReceived(
            final Context context,
            final String sender,
            final String fileName
    ) {
        ensureChannels(context);

        try { // same SecurityException guard as notifyMessageReceived above
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "bradalio_file_received");
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
            // A null sender yields the title "File from null"; unlike the message preview, the
            // file name is shown untruncated.
            builder.setContentTitle("File from " + sender);
            builder.setContentText(fileName);
            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(fileName);
            builder.setStyle(style);
            builder.setAutoCancel(true);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setCategory("msg");
            builder.setContentIntent(contentIntent(context));
            final Notification notification = builder.build();

            final NotificationManagerCompat manager = NotificationManagerCompat.from(context);

            // Same id allocation as notifyMessageReceived above.
            final int id;
            synchronized (INSTANCE) {
                id = nextNotificationId;
                nextNotificationId = (nextNotificationId + 1);

                if (nextNotificationId < 0) {
                    nextNotificationId = 1000;
                }
            }

            manager.notify(id, notification);
        } catch (final SecurityException e) {
            Log.w("BradaLio/EventNotifier", "notifyFileReceived: POST_NOTIFICATIONS denied", e);
        } catch (final Throwable e) {
            Log.e("BradaLio/EventNotifier", "notifyFileReceived failed", e);
        }
    }

    // Opens MainActivity when the notification is tapped.
    private static PendingIntent contentIntent(final Context context) {
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought forward,
        // with the activities above it closed, rather than a second one being started.
        final Intent intent = new Intent(context, MainActivity.class)
                .setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                );

        // Request code 0 and an equal intent give the same PendingIntent on every call;
        // FLAG_UPDATE_CURRENT refreshes it, and FLAG_IMMUTABLE sets the mutability flag that
        // Android 12 and later require.
        return PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );
    }
}
