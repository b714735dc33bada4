/*
 * Finishes a JavaScript dialog that the user cancels: onCancel dismisses the dialog and then
 * cancels the stored JsResult, which settles the page's pending alert, confirm or prompt call with
 * a cancel outcome. The kind given to the constructor picks the branch. Kinds 0 and 1 behave
 * identically, and any other kind requires the result to be a JsPromptResult.
 */
package com.bradalio.node;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import kotlin.jvm.internal.Intrinsics;

public final class JsDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final JsResult result;

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.result, "$result");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                this.result.cancel();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.result, "$result");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                this.result.cancel();
                break;
            }
            // Every kind other than 0 and 1 reaches this branch, which casts the result, so such a
            // kind must be paired with a JsPromptResult or the cast throws ClassCastException.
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

    public JsDialogCancelListener(JsResult jsResult, int i) {
        this.kind = i;
        this.result = jsResult;
    }
}
