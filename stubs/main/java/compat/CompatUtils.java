// Replaces the support library's permission check (outside code): 0 means granted.
package compat;

import android.content.Context;
import android.os.Process;

public final class CompatUtils {
    private CompatUtils() {}

    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
