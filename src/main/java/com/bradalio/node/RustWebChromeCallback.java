/*
 * Receives three kinds of outcome through the single method b. The kind decides how obj is read
 * and what owner is cast to. Kind 0 reduces a permission grant map to one all-granted flag for the
 * client's permission listener. Kind 1 forwards an activity result to the client's result
 * listener. Any other kind handles a picked folder Uri for a MainActivity.
 */
package com.bradalio.node;

import android.content.Intent;
import android.net.Uri;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RustWebChromeCallback implements c.b_2 {
    public final int kind;
    public final Object owner;

    @Override // c.b_2
    public final void b(Object obj) {
        // In kinds 0 and 1 a missing listener means the result is dropped without notice.
        switch (this.kind) {
            case 0: {
                RustWebChromeClient client = (RustWebChromeClient) this.owner;
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(map, "isGranted");
                if (client.permissionListener != null) {
                    boolean allGranted = true;
                    Iterator it = map.entrySet().iterator();
                    // Every entry is checked with no early exit. An empty map leaves allGranted
                    // true, and two entries with values true and false yield false.
                    while (it.hasNext()) {
                        if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                            allGranted = false;
                        }
                    }
                    RustWebChromeClient.PermissionListener permissionListener = client.permissionListener;
                    Intrinsics.checkNotNull(permissionListener);
                    permissionListener.onPermissionResult(allGranted);
                    return;
                }
                return;
            }
            case 1: {
                RustWebChromeClient client = (RustWebChromeClient) this.owner;
                c.a_2 activityResult = (c.a_2) obj;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                RustWebChromeClient.ActivityResultListener activityResultListener = client.activityResultListener;
                if (activityResultListener != null) {
                    activityResultListener.onActivityResult(activityResult);
                    return;
                }
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) this.owner;
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // A null Uri skips the permission step but is still passed on to
                // FolderPicker.onPicked.
                if (uri != null) {
                    try {
                        // Read plus write, so access to the folder lasts across restarts.
                        mainActivity.getContentResolver().takePersistableUriPermission(
                            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Exception unused) {
                    }
                }
                // Any failure to persist the grant is swallowed above, so the picked Uri is still
                // reported.
                FolderPicker.onPicked(uri);
                return;
            }
        }
    }

    public RustWebChromeCallback(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
