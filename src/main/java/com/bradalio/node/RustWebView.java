package com.bradalio.node;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/** The page's WebView. The native core calls the load and eval methods from its own thread. */
public final class RustWebView extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public RustWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public final void loadUrlMainThread(String url) {
        post(new WebViewLoader(1, this, url));
    }

    public final void loadHTMLMainThread(String html) {
        post(new WebViewLoader(0, this, html));
    }

    public final void evalScript(int id, String script) {
        post(() -> evaluateJavascript(script, new WebValueCallback(this, id)));
    }

    /** Hands a script's result, with the id it was evaluated under, back to native code. */
    public static void onValueReceived(int id, RustWebView view, String value) {
        onEval(id, value);
    }

    private static native void onEval(int id, String value);
}
