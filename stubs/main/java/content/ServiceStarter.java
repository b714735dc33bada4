// Replaces the support library's foreground-service start (outside code).
package content;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {
    private ServiceStarter() {}

    public static void startForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
