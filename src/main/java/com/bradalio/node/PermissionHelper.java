package com.bradalio.node;

import android.content.Context;

public final class PermissionHelper {
    /**
     * True only if every permission checks as 0; an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (compat.CompatUtils.check(context, permission) != 0) {
                return false;
            }
        }

        return true;
    }
}
