/*
 * Sets up the main screen of the app. The constructor registers two result launchers: one for the
 * notification permission and one for the folder picker. onCreate styles the system bars for
 * edge-to-edge display and configures the window before the parent's setup runs. It then gives the
 * folder launcher to FolderPicker, starts UdpForegroundService, asks for notification permission
 * where needed, and routes any share payload. onNewIntent routes later intents the same way.
 */
package com.bradalio.node;

import callbacks.ResultHandler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.H_2;
import androidx.activity.I_2;
import androidx.activity.q_2;
import androidx.activity.r_2;
import androidx.activity.s_2;
import androidx.activity.t_2;
import androidx.activity.u_2;
import androidx.activity.v_2;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.D_2;

import results.RegisteredLauncher;

import lambdas.UnaryFunction;

public final class MainActivity extends TauriActivity {
    /**
     * Launched in onCreate with the permission name; its result goes to the handler given at
     * construction.
     */
    public final RegisteredLauncher notificationPermissionLauncher;
    public final RegisteredLauncher folderPickerLauncher;

    public MainActivity() {
        super();

        this.notificationPermissionLauncher = this.k(
            new ResultHandler(2),
            new D_2(3)
        );


        // This launcher is handed to FolderPicker in onCreate, so native code can open the picker;
        // FolderPicker launches it with a Uri hint.
        this.folderPickerLauncher = this.k(
            new RustWebChromeCallback(2, this),
            new D_2(1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        UnaryFunction detectDarkMode = H_2.d_2;

        // Edge-to-edge setup, with the implementation chosen by API level.
        final display.SystemBarSetup edgeToEdge;

        int lightDetailFlags = 0;
        I_2 lightStyle = new I_2(0, lightDetailFlags, detectDarkMode);
        int darkScrim = q_2.a;
        int darkDetailFlags = q_2.b;
        I_2 darkStyle = new I_2(darkScrim, darkDetailFlags, detectDarkMode);

        View view = getWindow().getDecorView();
        Resources resources = view.getResources();
        // The same detector is applied twice to the decor view's resources; the two results become
        // the last two arguments of setUp.
        boolean systemBarsBehindNavigationBar = (Boolean)detectDarkMode.apply(resources);
        Resources resources2 = view.getResources();
        boolean systemBarsBehindStatusBar = (Boolean)detectDarkMode.apply(resources2);

        // The implementation is chosen from the newest API level down: R, Q, P, O, then one for
        // older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            edgeToEdge = new v_2();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            edgeToEdge = new u_2();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            edgeToEdge = new t_2();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            edgeToEdge = new s_2();
        } else {
            edgeToEdge = new r_2();
        }

        Window window = this.getWindow();
        // Both window calls run before super.onCreate, so the window is already configured when
        // the parent's setup runs.
        edgeToEdge.setUp(lightStyle, darkStyle, window, view, systemBarsBehindNavigationBar, systemBarsBehindStatusBar);
        Window window2 = this.getWindow();
        edgeToEdge.adjustWindow(window2);
        super.onCreate(savedInstanceState);

        // Lets native code open the system folder picker.
        FolderPicker.register(this.folderPickerLauncher);

        // API 26+ needs the foreground-service start path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The service is started on every onCreate, including when the activity is recreated;
            // a service that is already running just receives another start command.
            Context applicationContext = getApplicationContext();
            Intent intent = new Intent(applicationContext, UdpForegroundService.class);
            ContextCompat.startForegroundService(applicationContext, intent);
        } else {
            Context applicationContext = this.getApplicationContext();
            Intent intent = new Intent(applicationContext, UdpForegroundService.class);
            applicationContext.startService(intent);
        }

        // The notification permission exists only from API 33; when it is not granted, it is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            // This runs only while the permission is not granted, so a user who has already
            // granted it is not asked again.
            this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }

        // Route any share payload from the launching intent.
        ShareTarget.handleIntent(this.getIntent());
    }

    // A re-delivered intent does not go through onCreate. Update
    // getIntent()'s cached result so code that re-reads getIntent()
    // later sees the right value, then route share payloads.
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs before handleIntent, so any code that reads getIntent() during routing
        // sees the new intent.
        this.setIntent(intent);
        ShareTarget.handleIntent(intent);
    }

}
