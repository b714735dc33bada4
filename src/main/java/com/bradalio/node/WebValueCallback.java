/*
 * Adapts a WebView ValueCallback to the static RustWebView.onValueReceived. Each received value is
 * passed along with the stored code and view, so one handler can tell callbacks apart. The
 * received value must be a String for the cast to succeed.
 */
package com.bradalio.node;

import android.webkit.ValueCallback;

public final class WebValueCallback implements ValueCallback {
    public final RustWebView webView;
    public final int code;

    public WebValueCallback(RustWebView rustWebView, int i) {
        this.webView = rustWebView;
        this.code = i;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        RustWebView.onValueReceived(this.code, this.webView, (String) obj);
    }
}
