// Replaces the support library's edge-to-edge set-up for API 29 (outside code): the system adds no
// contrast scrim of its own behind the status bar.
package androidx.activity;

import android.view.View;
import android.view.Window;

public class u_2 extends t_2 {
    @Override
    public void setUp(I_2 statusBarStyle, I_2 navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
    }
}
