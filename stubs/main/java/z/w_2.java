// Replaces the support library's notification manager (outside code).
package z;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class w_2 {
    private final NotificationManager manager;

    public w_2(Context context) {
        this.manager = context.getSystemService(NotificationManager.class);
    }

    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
