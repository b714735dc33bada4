package com.bradalio.node;

import android.webkit.WebViewClient;

/** The web view client of one window; Ipc reads its label. */
public final class RustWebViewClient extends WebViewClient {
    public final String windowLabel;

    public RustWebViewClient(String windowLabel) {
        this.windowLabel = windowLabel;
    }
}
