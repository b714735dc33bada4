/*
 * Builds log tags: with no subtags the result is "Tauri"; ("A", "B") gives "Tauri/A/B".
 */
package com.bradalio.node;

import android.text.TextUtils;

public final class Logger {
    public static final class Companion {
        private Companion() {}

        public static String buildTag(String... subtags) {
            if (subtags.length == 0) return "Tauri";

            return "Tauri/" + TextUtils.join("/", subtags);
        }
    }
}
