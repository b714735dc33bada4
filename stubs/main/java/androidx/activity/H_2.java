// Replaces the support library's dark-mode detection (outside code): Resources -> night mode on.
package androidx.activity;

import android.content.res.Configuration;
import android.content.res.Resources;

import lambdas.UnaryFunction;

public final class H_2 {
    private H_2() {}

    public static final UnaryFunction d_2 = resources -> (((Resources) resources).getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
}
