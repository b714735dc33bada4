package com.bradalio.node;

import android.os.Bundle;

import results.ResultActivity;

/**
 * Base of MainActivity: shows the page in a RustWebView for window "main", with the chrome client
 * and the "ipc" JavaScript bridge.
 */
public abstract class TauriActivity extends ResultActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RustWebView webView = new RustWebView(this);
        RustWebViewClient client = new RustWebViewClient("main");
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new RustWebChromeClient(this));
        webView.addJavascriptInterface(new Ipc(client), "ipc");
        setContentView(webView);
    }
}
