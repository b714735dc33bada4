/*
 * Starts MainActivity with an ACTION_SEND intent carrying one content URI. It then checks, in
 * turn, the edge-to-edge window, the web view with its JavaScript bridge, the shared folder
 * launcher, the foreground service, the notification permission request and the forwarding of the
 * shared URI to native code.
 */
package com.bradalio.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.q_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import stubs.NativeCore;

/** MainActivity launched as Android starts it, here by a share intent. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void clear() {
        NativeCore.calls.clear();
    }

    @Test
    public void launchSetsUpWindowWebViewServiceAndShare() {
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media/1"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, share).setup().get();

        Window window = activity.getWindow();
        // The page draws behind the system bars, with a transparent status bar.
        assertFalse(window.decorFitsSystemWindows());
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(q_2.a, window.getNavigationBarColor());

        ViewGroup content = activity.findViewById(android.R.id.content);
        RustWebView webView = (RustWebView) content.getChildAt(0);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface("ipc") instanceof Ipc);
        // FolderPicker's static launcher now points at this activity's launcher.
        assertSame(activity.folderPickerLauncher, FolderPicker.pickerLauncher);

        Application app = RuntimeEnvironment.getApplication();
        // The activity only asks for the service to start, so the test builds it and runs
        // onStartCommand itself to see the foreground notification.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UdpForegroundService.class.getName(), started.getComponent().getClassName());
        UdpForegroundService service = Robolectric.buildService(UdpForegroundService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertFalse(shadowOf(service).isForegroundStopped());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The notification permission is the only one requested at launch.
        assertEquals(Arrays.asList("android.permission.POST_NOTIFICATIONS"), Arrays.asList(request.requestedPermissions));
        // The result is fed straight into the activity, and the callback logs the answer under the
        // main activity's tag.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("POST_NOTIFICATIONS granted: true", ShadowLog.getLogsForTag("BradaLio/MainActivity").get(0).msg);

        // The launch intent's stream is forwarded once, as its URI string.
        assertEquals(Arrays.asList(Arrays.asList("nativeOnShared", "content://media/1")), NativeCore.calls);
    }
}
