/*
 * Names the message and file notification channels and builds, describes and looks them up through
 * a NotificationManager; a channel made here exists on the system only once it is passed to
 * createNotificationChannel.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The notification channels that EventNotifier posts on. */
public final class ChannelHelper {
    /**
     * NotifyTest expects received messages to be posted on this id and received files on the next
     * one.
     */
    private static final String MESSAGE_CHANNEL = "bradalio_message_received";
    private static final String FILE_CHANNEL = "bradalio_file_received";

    private ChannelHelper() {}

    public static NotificationChannel getMessageChannel(NotificationManager nm) {
        // Returns null while no channel with this id has been created.
        return nm.getNotificationChannel(MESSAGE_CHANNEL);
    }

    public static NotificationChannel getFileChannel(NotificationManager nm) {
        return nm.getNotificationChannel(FILE_CHANNEL);
    }

    /** Nothing needs preparing before a channel is made. */
    public static void prepareChannel() {}

    public static NotificationChannel newMessageChannel() {
        return new NotificationChannel(MESSAGE_CHANNEL, "Messages", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel newFileChannel() {
        return new NotificationChannel(FILE_CHANNEL, "Files", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configureMessageChannel(NotificationChannel channel) {
        channel.setDescription("Messages received from other devices");
    }

    public static void configureFileChannel(NotificationChannel channel) {
        channel.setDescription("Files received from other devices");
    }

    public static void configureChannel(NotificationChannel channel) {
        // Lets either channel show a badge on the launcher icon.
        channel.setShowBadge(true);
    }
}
