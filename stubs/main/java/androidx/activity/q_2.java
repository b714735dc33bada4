// Replaces the support library's default bar scrims (outside code).
package androidx.activity;

import android.graphics.Color;

public final class q_2 {
    private q_2() {}

    /** Light scrim: mostly opaque white. */
    public static final int a = Color.argb(0xe6, 0xff, 0xff, 0xff);
    /** Dark scrim: half-opaque dark grey. */
    public static final int b = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
