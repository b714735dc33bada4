// Replaces the support library's edge-to-edge set-up for API 26-27 (outside code): navigation bar
// icons follow the mode too.
package androidx.activity;

public class s_2 extends r_2 {
    @Override
    protected boolean hasDarkNavigationIcons() {
        return true;
    }
}
