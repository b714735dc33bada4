// Replaces the support library's edge-to-edge set-up interface (outside code).
package display;

import android.view.View;
import android.view.Window;

import androidx.activity.I_2;

public interface SystemBarSetup {
    void setUp(I_2 statusBarStyle, I_2 navigationBarStyle, Window window, View view,
               boolean statusBarIsDark, boolean navigationBarIsDark);

    void adjustWindow(Window window);
}
