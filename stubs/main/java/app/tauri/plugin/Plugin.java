// Replaces the app framework's plug-in base (outside code).
package app.tauri.plugin;

import android.app.Activity;

public abstract class Plugin {
    protected Plugin(Activity activity) {}
}
