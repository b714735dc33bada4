// Replaces the support library's edge-to-edge set-up below API 26 (outside code): content drawn
// behind the bars, bar colours from the styles, light or dark status bar icons. Navigation bar
// icons stay light here, so that bar always takes the dark scrim.
package androidx.activity;

import android.view.View;
import android.view.Window;

import display.SystemBarSetup;

public class r_2 implements SystemBarSetup {
    @Override
    public void setUp(I_2 statusBarStyle, I_2 navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        drawBehindBars(window, view);
        window.setStatusBarColor(statusBarStyle.scrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.scrim(navigationBarIsDark || !hasDarkNavigationIcons()));
        setBarIcons(window, view, statusBarIsDark, navigationBarIsDark);
    }

    @Override
    public void adjustWindow(Window window) {}

    protected boolean hasDarkNavigationIcons() {
        return false;
    }

    @SuppressWarnings("deprecation")
    protected void drawBehindBars(Window window, View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @SuppressWarnings("deprecation")
    protected void setBarIcons(Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        int flags = view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (!statusBarIsDark) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (hasDarkNavigationIcons()) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            if (!navigationBarIsDark) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        view.setSystemUiVisibility(flags);
    }
}
