/*
 * Turns the page's JavaScript alert, confirm and prompt calls into AlertDialogs whose buttons
 * settle the page's result. Camera or microphone requests and file choosers go through two
 * launchers made once in the constructor. Before each launch a listener is stored in a public
 * field, and when the answer comes back it grants or denies the page's request or hands the chosen
 * file to the page, as ChromeTest shows.
 */
package com.bradalio.node;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.D_2;

import results.RegisteredLauncher;

import java.util.ArrayList;

/** Shows the page's JavaScript dialogs, and answers its permission requests and file choosers. */
public final class RustWebChromeClient extends WebChromeClient {
    public interface PermissionListener {
        void onPermissionResult(boolean granted);
    }

    public interface ActivityResultListener {
        void onActivityResult(c.a_2 result);
    }

    /**
     * Holds the listener of the latest permission request; each new request replaces it.
     */
    public PermissionListener permissionListener;
    public ActivityResultListener activityResultListener;
    private final TauriActivity activity;
    private final RegisteredLauncher permissionLauncher;
    private final RegisteredLauncher activityLauncher;

    public RustWebChromeClient(TauriActivity activity) {
        this.activity = activity;
        // Both launchers are made here, during TauriActivity's onCreate, and reused for every
        // later request.
        this.permissionLauncher = activity.k(new RustWebChromeCallback(0, this), new D_2(2));
        this.activityLauncher = activity.k(new RustWebChromeCallback(1, this), new D_2(0));
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsDialogClickListener(result, 0))
                .setOnCancelListener(new JsDialogCancelListener(result, 0))
                .show();
        // Returning true tells the WebView that this client shows the dialog and will settle the
        // result itself.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // WebTest expects OK to confirm, and Cancel or backing out to cancel, so the page gets an
        // answer on each of these paths.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsDialogClickListener(result, 1))
                .setNegativeButton(android.R.string.cancel, new JsDialogClickListener(result, 2))
                .setOnCancelListener(new JsDialogCancelListener(result, 1))
                .show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        EditText input = new EditText(activity);
        // The default text is prefilled, and WebTest expects it back with surrounding whitespace
        // removed when OK is pressed.
        input.setText(defaultValue);
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new JsPromptConfirmListener(input, result))
                .setNegativeButton(android.R.string.cancel, new JsDialogClickListener(result, 3))
                .setOnCancelListener(new JsDialogCancelListener(result, 2))
                .show();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        ArrayList<String> permissions = new ArrayList<>();
        for (String resource : request.getResources()) {
            // Only video and audio capture map to runtime permissions, so a request for both
            // yields CAMERA and RECORD_AUDIO, and any other resource adds nothing.
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) permissions.add(Manifest.permission.CAMERA);
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        String[] needed = permissions.toArray(new String[0]);
        // An empty list counts as held, so a request with no mapped resource is granted at once; a
        // grant passes back every resource the page asked for.
        if (PermissionHelper.hasPermissions(activity, needed)) {
            request.grant(request.getResources());
            return;
        }
        permissionListener = granted -> {
            if (granted) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        };
        permissionLauncher.launch(needed);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        activityResultListener = result -> {
            // A cancelled chooser or a result without data gives null, which tells the page
            // nothing was chosen; otherwise the page gets a one-element array.
            Uri chosen = result.resultCode == Activity.RESULT_OK && result.data != null ? result.data.getData() : null;
            filePathCallback.onReceiveValue(chosen != null ? new Uri[] {chosen} : null);
        };
        activityLauncher.launch(params.createIntent());
        return true;
    }
}
