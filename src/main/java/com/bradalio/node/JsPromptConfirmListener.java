/*
 * Confirms a JavaScript prompt with the text the user typed. On a button click it dismisses the
 * dialog, trims the EditText contents and passes the trimmed string to the stored JsPromptResult.
 */
package com.bradalio.node;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class JsPromptConfirmListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final JsPromptResult promptResult;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
        String text = editText.getText().toString();
        // Strip characters <= ' ' from both ends of the entered text.
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        // The scan moves start forward until it finds a non-blank char, then moves end backward.
        // For "  hi " start stops at 2 and end at 3, giving "hi".
        while (start <= end) {
            char ch = text.charAt(startFound ? end : start);
            boolean blank = ch <= ' ';
            if (!startFound) {
                if (!blank) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!blank) {
                break;
            }
            end--;
        }
        // Empty or all-blank input leaves start at the length and end one below it, so the prompt
        // is confirmed with an empty string.
        String trimmed = text.subSequence(start, end + 1).toString();
        promptResult.confirm(trimmed);
    }

    public JsPromptConfirmListener(EditText editText, JsPromptResult jsPromptResult) {
        this.editText = editText;
        this.promptResult = jsPromptResult;
    }
}
