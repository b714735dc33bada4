/*
 * Defers loading content into a RustWebView until run is called. Kind 0 loads the string as HTML
 * through loadData with a text/html type and a null encoding, and any other kind loads it as a URL
 * through loadUrl.
 */
package com.bradalio.node;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewLoader implements Runnable {
    public final String content;
    public final int kind;
    public final RustWebView view;

    public WebViewLoader(int i, RustWebView rustWebView, String str) {
        this.kind = i;
        this.view = rustWebView;
        this.content = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The view and string are checked for null before loading, so a null in either fails here
        // rather than inside the WebView.
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.view, "this$0");
                Intrinsics.checkNotNullParameter(this.content, "$html");
                this.view.loadData(this.content, "text/html", null);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this.view, "this$0");
                Intrinsics.checkNotNullParameter(this.content, "$url");
                this.view.loadUrl(this.content);
                return;
            }
        }
    }
}
