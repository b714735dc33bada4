/*
 * Receives messages posted from JavaScript in a WebView and passes each non-null one, tagged with
 * the client's window label, to native code from tt_node.
 */
package com.bradalio.node;

import android.webkit.JavascriptInterface;

public final class Ipc {
    static {
        System.loadLibrary("tt_node");
    }

    public final RustWebViewClient webViewClient;

    public Ipc(RustWebViewClient w) {
        this.webViewClient = w;
    }

    @JavascriptInterface
    public final void postMessage(String message) {
        if (message != null) {
            ipc(webViewClient.windowLabel, message);
        }
    }

    private native void ipc(String windowLabel, String message);

    public static final class Companion {
    }
}
