/*
 * Launches MainActivity under Robolectric, takes the RustWebView it set as content along with that
 * view's chrome client, then drives camera permission requests and the file chooser, recording
 * what reaches the page. Permission answers are fed back through the activity as Android would
 * deliver them. The notification request made at launch is answered before each test.
 */
package com.bradalio.node;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The page asks for the camera and opens a file chooser; also the helpers. */
@RunWith(RobolectricTestRunner.class)
public class ChromeTest {
    private MainActivity activity;
    private RustWebView webView;
    private WebChromeClient chrome;
    /**
     * Filled with "grant" or "deny" by cameraRequest, in the order the page's requests were
     * settled.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // TauriActivity sets the RustWebView as the whole content view, so it is the first child
        // of the content frame.
        webView = (RustWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        chrome = shadowOf(webView).getWebChromeClient();
        answerPermission(PackageManager.PERMISSION_GRANTED); // the launch's POST_NOTIFICATIONS request
    }

    private PermissionRequest cameraRequest() {
        return new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://localhost"); }
            // A video-capture request alone, which the client maps to the CAMERA permission only.
            public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answers.add("grant"); }
            public void deny() { answers.add("deny"); }
        };
    }

    /** Answers the last permission request as Android does. */
    private void answerPermission(int grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Sends the answer under the key the framework uses for permission results, with the names
        // and results extras; the single-element results array fits only requests for one
        // permission.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode,
                Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {grant}));
    }

    @Test
    public void cameraIsAskedForUnlessGranted() {
        // CAMERA isn't held, so this request is launched and, once denied, the page gets "deny";
        // the second is launched again and granted, giving "grant"; once the application holds
        // CAMERA, the third is granted at once without asking.
        chrome.onPermissionRequest(cameraRequest());
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answerPermission(PackageManager.PERMISSION_DENIED);
        chrome.onPermissionRequest(cameraRequest());
        answerPermission(PackageManager.PERMISSION_GRANTED);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        chrome.onPermissionRequest(cameraRequest());
        assertEquals(List.of("deny", "grant", "grant"), answers);
    }

    @Test
    public void fileChooserAnswersThePage() {
        List<Uri[]> chosen = new ArrayList<>();
        // The client uses only createIntent; the other answers just fill the abstract methods.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        };
        Uri file = Uri.parse("content://media/5");
        // Each round opens a new chooser, which replaces the stored listener; the OK round yields
        // the one URI, while the cancelled round gives null even though its intent carries the
        // same data.
        for (int result : new int[] {Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            assertTrue(chrome.onShowFileChooser(webView, chosen::add, params));
            Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
            shadowOf(activity).receiveResult(started, result, new Intent().setData(file));
        }
        assertArrayEquals(new Uri[] {file}, chosen.get(0));
        assertNull(chosen.get(1));
    }

    @Test
    public void helpers() {
        assertEquals("Tauri", Logger.Companion.buildTag());
        assertEquals("Tauri/A/B", Logger.Companion.buildTag("A", "B"));
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Holding only one of the two is not enough, because every listed permission must be
        // granted.
        assertFalse(PermissionHelper.hasPermissions(activity, both));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(PermissionHelper.hasPermissions(activity, both));
        // An empty permission list counts as held.
        assertTrue(PermissionHelper.hasPermissions(activity, new String[0]));
    }
}
