/*
 * Posts a received message and a received file through EventNotifier. It then reads back from the
 * Robolectric notification manager the channels that were made and the notifications that were
 * posted, with their channel, texts, flags and tap intent.
 */
package com.bradalio.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Notify a received message or file. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    private List<Notification> posted() {
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void messageIsPostedWithItsPreviewCut() {
        String text = "x".repeat(130);
        EventNotifier.notifyMessageReceived(context, "Ana", text);
        // Two entries afterwards show that the second post didn't replace the first.
        EventNotifier.notifyMessageReceived(context, "Ana", "hi");

        // A message post alone creates both channels.
        assertEquals(2, manager.getNotificationChannels().size());
        assertEquals(2, posted().size());
        Notification n = posted().get(0);
        assertEquals("bradalio_message_received", n.getChannelId());
        assertEquals("Ana", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The 130-character text is cut to 117 characters plus an ellipsis, 118 in all, in both
        // the short and the expanded text.
        String preview = "x".repeat(117) + "\u2026";
        assertEquals(preview, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(preview, n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // Auto-cancel removes the notification when it is tapped.
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
        // This is the value of Notification.CATEGORY_MESSAGE.
        assertEquals("msg", n.category);
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void fileIsPostedOnTheFileChannel() {
        EventNotifier.notifyFileReceived(context, "Ana", "photo.jpg");

        assertNotNull(manager.getNotificationChannel("bradalio_message_received"));
        Notification n = posted().get(0);
        assertEquals("bradalio_file_received", n.getChannelId());
        // The title puts "File from " before the sender, and the text is the file name.
        assertEquals("File from Ana", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("photo.jpg", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
