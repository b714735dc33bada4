/*
 * Drives the RustWebView set up by a launched MainActivity. It sends page messages through the
 * "ipc" bridge to native code and native load and eval calls back into the page, and it answers
 * the chrome client's dialogs by clicking or backing out.
 */
package com.bradalio.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import stubs.NativeCore;

/** Page to native, native to page, JavaScript dialogs, through the launched activity's RustWebView. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private RustWebView webView;
    private WebChromeClient chrome;
    private JsPromptResult result;

    @Before
    public void launch() {
        NativeCore.calls.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = (RustWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The chrome client is read back from the view's shadow, so it is the one TauriActivity
        // set.
        chrome = shadowOf(webView).getWebChromeClient();
    }

    @Test
    public void pageMessagesReachNative() {
        Ipc ipc = (Ipc) shadowOf(webView).getJavascriptInterface("ipc");
        ipc.postMessage("{\"cmd\":\"ping\"}");
        ipc.postMessage(null);
        // Messages arrive tagged with the window label "main", and the null message makes no call.
        assertEquals(Arrays.asList(Arrays.asList("ipc", "main", "{\"cmd\":\"ping\"}")), NativeCore.calls);
    }

    @Test
    public void nativeLoadsAndEvaluates() {
        ShadowWebView shadow = shadowOf(webView);
        webView.loadUrlMainThread("https://localhost/index.html");
        // The load methods only post to the main looper, so the looper must run before the load
        // shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://localhost/index.html", shadow.getLastLoadedUrl());

        webView.loadHTMLMainThread("<p>hi</p>");
        webView.evalScript(7, "1 + 1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("<p>hi</p>", shadow.getLastLoadData().data);
        assertEquals("text/html", shadow.getLastLoadData().mimeType);
        assertEquals("1 + 1", shadow.getLastEvaluatedJavascript());
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("2");
        // The script's result returns to native code under the id it was evaluated with, here 7.
        assertEquals(Arrays.asList(Arrays.asList("onEval", 7, "2")), NativeCore.calls);
    }

    private JsPromptResult result() {
        // Each dialog gets a fresh result, kept in the field for answer to inspect; its receiver
        // does nothing.
        return result = new JsPromptResult(r -> {});
    }

    /** Answers the dialog just shown with a button, or backs out with 0, and tells how the page's result ended. */
    private String answer(boolean shown, int button) {
        assertTrue(shown);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Button 0 cancels the dialog as backing out does, which runs its cancel listener.
        if (button == 0) dialog.cancel(); else dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "open" would mean that neither a button nor cancelling settled the result.
        return shadowOf(result).wasCancelled() ? "cancel" : result.getResult() ? "ok " + result.getStringResult() : "open";
    }

    @Test
    public void dialogsConfirmOrCancel() {
        int ok = DialogInterface.BUTTON_POSITIVE;
        int cancel = DialogInterface.BUTTON_NEGATIVE;
        // Alert's OK confirms with no text; confirm's OK confirms, while Cancel or backing out
        // cancels; prompt's OK returns the default with its spaces and newline trimmed. No "open"
        // appears, so each of the eight paths settled the page's result.
        assertEquals(Arrays.asList("ok null", "cancel", "ok null", "cancel", "cancel", "ok Ana", "cancel", "cancel"), Arrays.asList(
                answer(chrome.onJsAlert(webView, "", "Saved", result()), ok),
                answer(chrome.onJsAlert(webView, "", "Saved", result()), 0),
                answer(chrome.onJsConfirm(webView, "", "Delete?", result()), ok),
                answer(chrome.onJsConfirm(webView, "", "Delete?", result()), cancel),
                answer(chrome.onJsConfirm(webView, "", "Delete?", result()), 0),
                answer(chrome.onJsPrompt(webView, "", "Name?", "  Ana \n", result()), ok),
                answer(chrome.onJsPrompt(webView, "", "Name?", "Ana", result()), cancel),
                answer(chrome.onJsPrompt(webView, "", "Name?", "Ana", result()), 0)));
        // The latest dialog is the last prompt, still showing its message.
        assertEquals("Name?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
