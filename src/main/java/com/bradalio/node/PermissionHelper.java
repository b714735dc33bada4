package com.bradalio.node;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionHelper {
    /**
     * True only if every permission is granted; an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (compat.CompatUtils.check(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
}
