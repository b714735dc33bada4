package com.bradalio.node;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * Entry point for `ACTION_SEND` / `ACTION_SEND_MULTIPLE`.
 *
 * The OS-facing reading of the intent (API-level-branched Parcelable
 * access) stays here; what gets *done* with the shared URIs is left to
 * native code (`nativeOnShared`) -- `Intent`/`Bundle` are not
 * JNI-friendly, so nothing but a primitive crosses this boundary.
 *
 * Every content:// URI on the intent is forwarded, not just the first.
 */
public final class ShareTarget {
    /**
     * Shared singleton; every member shown here is static, so nothing depends on this instance.
     */
    public static final ShareTarget INSTANCE = new ShareTarget();

    /**
     * Receives the accepted URIs joined by newlines. handleIntent never calls it with an empty
     * string, because at least one content URI is required first.
     */
    public static final native void nativeOnShared(String joinedUris);

    /**
     * Needed for the untyped getParcelableExtra overloads used below API 33.
     */
    @SuppressWarnings("deprecation")
    public static final boolean handleIntent(Intent intent) {
        if (intent == null) return false;
        String action = intent.getAction();
        if (action == null) return false;

        ArrayList<Uri> uris = new ArrayList<>();
        switch (action) {
            case Intent.ACTION_SEND: {
                Uri uri;
                // The typed Parcelable getters exist only from API 33 (TIRAMISU); older devices
                // use the untyped form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
                } else {
                    uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                }
                if (uri != null) uris.add(uri);
                break;
            }
            case Intent.ACTION_SEND_MULTIPLE: {
                ArrayList<Uri> list;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
                } else {
                    list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                }
                if (list != null) uris.addAll(list);
                break;
            }
            default:
                return false;
        }

        // No stream extra, a null single URI or a null list all end here.
        if (uris.isEmpty()) {
            Log.w("BradaLio/ShareTarget", "share intent had no EXTRA_STREAM");
            return false;
        }

        // Only accept content:// scheme URIs: a `file://`, `http://`, or
        // `javascript://` URI injected via a crafted share intent never
        // crosses the JNI boundary.
        ArrayList<Uri> validUris = new ArrayList<>();
        for (Uri uri : uris) {
            // The scheme match is exact and case-sensitive, so "CONTENT" is rejected as well.
            if ("content".equals(uri.getScheme())) {
                validUris.add(uri);
            }
        }
        if (validUris.size() < uris.size()) {
            Log.w(
                "BradaLio/ShareTarget",
                "rejected " + (uris.size() - validUris.size()) + " shared URI(s) with non-content scheme");
        }
        if (validUris.isEmpty()) return false;

        // Newline-joined list of the accepted URIs.
        StringBuilder builder = new StringBuilder();
        CollectionsKt.joinTo(validUris, builder, "\n", "", "", -1, "...", UriToString.INSTANCE);
        String joined = builder.toString();
        // Catching Throwable also covers UnsatisfiedLinkError when the native method is not bound,
        // so the share is reported as failed instead of crashing.
        try {
            nativeOnShared(joined);
            Log.i("BradaLio/ShareTarget", "forwarded " + validUris.size() + " shared URI(s) to native");
            return true;
        } catch (Throwable t) {
            Log.e("BradaLio/ShareTarget", "nativeOnShared failed", t);
            return false;
        }
    }
}
