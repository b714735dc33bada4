/*
 * Maps a button press in a JavaScript dialog onto the page's pending JsResult. onClick first
 * dismisses the dialog, then confirms or cancels the stored result depending on the kind given at
 * construction. Either way the result is settled, which lets the page's waiting script continue.
 */
package com.bradalio.node;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import kotlin.jvm.internal.Intrinsics;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult result;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Kinds 0 and 1 confirm and kind 2 cancels. Every other kind also cancels, but treats the
        // result as a JsPromptResult.
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.result, "$result");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                this.result.confirm();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.result, "$result");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                this.result.confirm();
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(this.result, "$result");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                this.result.cancel();
                break;
            }
            // Only kinds above 2 or below 0 reach this branch, and they need a JsPromptResult for
            // the cast to succeed.
            default: {
                JsPromptResult jsPromptResult = (JsPromptResult) this.result;
                Intrinsics.checkNotNullParameter(jsPromptResult, "$result");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                jsPromptResult.cancel();
                break;
            }
        }
    }

    public JsDialogClickListener(JsResult jsResult, int i) {
        this.kind = i;
        this.result = jsResult;
    }
}
