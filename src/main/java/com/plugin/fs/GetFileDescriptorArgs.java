/*
 * Holds the uri and mode arguments parsed from a Tauri invoke. Each getter returns its field, or
 * throws Kotlin's uninitialized-property exception naming the field when that field is still null.
 */
package com.plugin.fs;

import app.tauri.annotation.InvokeArg;

import kotlin.jvm.internal.Intrinsics;

@InvokeArg
public final class GetFileDescriptorArgs {
    public String uri;
    public String mode;

    public final String getMode() {
        final String v = this.mode;

        if (v != null) {
            return v;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mode");
            // Never reached, because the preceding call always throws; it ends the branch for the
            // compiler.
            throw null;
        }
    }

    public final void setMode(final String v) {
        this.mode = v;
    }

    public final String getUri() {
        final String v = this.uri;

        if (v != null) {
            return v;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("uri");
            throw null;
        }
    }

    public final void setUri(final String v) {
        this.uri = v;
    }
}
