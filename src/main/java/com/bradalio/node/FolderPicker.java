/*
 * Lets native code open the system folder picker, relays the picked tree URI back to native code,
 * manages persistable read/write grants on such URIs, and copies local files into the picked
 * folder. The activity must call register before launchPickDownloadFolder can open anything; until
 * then native code gets a null result right away. The picker's result reaches native code through
 * onPicked, which calls nativeOnPicked. writeFileToFolder resolves the parent document, checks
 * that it is writable, uses findFreeName to avoid a name clash, creates the document and streams
 * the source file into it.
 */
package com.bradalio.node;

import storage.TreeDocument;

import text.TextSearch;

import results.ResultLauncher;

import streams.StreamCopy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

public final class FolderPicker {

    public static final FolderPicker INSTANCE = new FolderPicker();

    private FolderPicker() {}

    // -------- 핸드셋/태블릿/폰 다운로드 폴더 픽킹 (MainActivity가 런처 보관) ------

    // Launcher for the folder picker, registered by MainActivity.
    public static volatile ResultLauncher pickerLauncher = null;

    /**
     * Replaces any earlier launcher; the field is volatile, so a launch on another thread sees the
     * newest one.
     */
    public static void register(ResultLauncher launcher) {
        pickerLauncher = launcher;
    }

    /** Hands the picked URI string to native code (null if none). */
    public static final native void nativeOnPicked(String uriStr);

    /**
     * Opens the system folder picker. The result is handed back
     * through nativeOnPicked.
     */
    @SuppressWarnings("unused")
    public static boolean launchPickDownloadFolder(Activity activity) {
        // Reads the field once, so the null check and the posted lambda use the same launcher even
        // if register runs in between.
        ResultLauncher launcher = pickerLauncher;
        if (launcher == null) {
            Log.w("BradaLio/FolderPicker", "launchPickDownloadFolder: launcher not registered yet");
            try {
                // Native code is told at once that nothing was picked, so it does not wait for a
                // result; any Throwable from the native call is swallowed so the method still
                // returns false.
                nativeOnPicked(null);
            } catch (Throwable t) {
            }
            return false;
        }
        // Initial location hint: the primary Documents folder.
        Uri initial = null;
        try {
            // The external-storage provider's "primary:Documents" document is only a starting
            // hint; if building it throws, the picker opens with no hint.
            initial = DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents",
                "primary:Documents");
        } catch (Exception ignore) {
            // best-effort; the hint stays null.
        }
        Uri finalInitial = initial;
        // The launch is posted to the UI thread and true is returned right away, before the user
        // chooses; the choice arrives later through onPicked.
        activity.runOnUiThread(() -> launcher.launch(finalInitial));
        return true;
    }

    /** Forwards the picker result to native code. */
    @SuppressWarnings("unused")
    public static void onPicked(Uri uri) {
        // A null Uri, as when nothing is chosen, reaches native code as a null string.
        String uriStr = uri != null ? uri.toString() : null;
        try {
            nativeOnPicked(uriStr);
        } catch (Throwable t) {
            // A native failure is logged and not rethrown, so the caller of onPicked never sees
            // it.
            Log.e("BradaLio/FolderPicker", "nativeOnPicked failed", t);
        }
    }

    // -------- Persistable permission ---------------------------------------

    public static boolean takePersistableGrant(Context context, String uriStr) {
        try {
            Uri uri = Uri.parse(uriStr);
            // The grant keeps read and write access to the tree across restarts; a null or bad
            // string, or a URI without such a grant, throws and ends in false.
            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            context.getContentResolver().takePersistableUriPermission(uri, flags);
            return true;
        } catch (Exception e) {
            Log.w("BradaLio/FolderPicker", "takePersistableGrant failed for " + uriStr, e);
            return false;
        }
    }

    public static boolean releasePersistableGrant(Context context, String uriStr) {
        try {
            Uri uri = Uri.parse(uriStr);
            int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            // Mirrors takePersistableGrant with the same flags; any failure is logged and gives
            // false.
            context.getContentResolver().releasePersistableUriPermission(uri, flags);
            return true;
        } catch (Exception e) {
            Log.w("BradaLio/FolderPicker", "releasePersistableGrant failed for " + uriStr, e);
            return false;
        }
    }

    public static String describeTreeUri(String uriStr) {
        try {
            Uri treeUri = Uri.parse(uriStr);
            // getTreeDocumentId throws on a URI that is not a tree URI, which the catch turns into
            // null.
            String treeDocId = DocumentsContract.getTreeDocumentId(treeUri);
            if (treeDocId == null) return null;
            int colon = treeDocId.indexOf(':');
            // Keeps the text after the first colon, e.g. "primary:Download/Foo" gives
            // "Download/Foo"; an id with no colon, or one ending in its colon, is returned whole.
            return (colon >= 0 && colon < treeDocId.length() - 1)
                ? treeDocId.substring(colon + 1)
                : treeDocId;
        } catch (Exception e) {
            return null;
        }
    }

    // Copies the file at srcPath into the picked folder. Returns the
    // URI string of the new document, or "" on failure.
    public static String writeFileToFolder(
        Context context,
        String treeUriStr,
        String displayName,
        String srcPath,
        String mimeType
    ) {
        File src;
        try {
            src = new File(srcPath);
            // A missing source stops before any document is created, so no empty file is left
            // behind.
            if (!src.exists()) {
                Log.w("BradaLio/FolderPicker",
                    "writeFileToFolder: src missing: " + srcPath);
                return "";
            }

            Uri treeUri = Uri.parse(treeUriStr);
            String treeDocId = DocumentsContract.getTreeDocumentId(treeUri);
            // A URI that already names a document inside the tree uses that document as the
            // parent; a bare tree URI uses the tree's root document.
            String parentDocId = DocumentsContract.isDocumentUri(context, treeUri)
                ? DocumentsContract.getDocumentId(treeUri)
                : treeDocId;
            Uri parentDocUri = DocumentsContract.buildDocumentUriUsingTree(
                treeUri, parentDocId);
            TreeDocument parent = new TreeDocument(
                7, context, parentDocUri);
            if (!parent.canWrite()) {
                Log.w("BradaLio/FolderPicker",
                    "writeFileToFolder: tree not writable: " + treeUriStr);
                return "";
            }

            // A null or empty MIME type falls back to a generic binary type.
            String mime = (mimeType == null || mimeType.length() == 0)
                ? "application/octet-stream"
                : mimeType;

            String safeName = findFreeName(parent, displayName);
            Uri createdUri = null;
            try {
                // A provider failure is swallowed here, so it leaves createdUri null and reaches
                // the null check below.
                createdUri = DocumentsContract.createDocument(
                    context.getContentResolver(), parentDocUri, mime, safeName);
            } catch (Exception ignore) {}
            TreeDocument created = createdUri != null
                ? new TreeDocument(7, context, createdUri)
                : null;
            if (created == null) {
                Log.w("BradaLio/FolderPicker",
                    "writeFileToFolder: createFile returned null for " + safeName);
                return "";
            }

            android.content.ContentResolver resolver =
                context.getContentResolver();
            try (OutputStream out = resolver.openOutputStream(created.uri)) {
                // A null stream means nothing can be written, so the new empty document is deleted
                // before returning "".
                if (out == null) {
                    Log.w("BradaLio/FolderPicker",
                        "writeFileToFolder: openOutputStream null");
                    try {
                        DocumentsContract.deleteDocument(
                            created.context.getContentResolver(), created.uri);
                    } catch (Exception ignoreInner) {}
                    return "";
                }
                // Both streams are closed by try-with-resources, the input before the output; any
                // exception during the copy reaches the outer catch and gives "".
                try (FileInputStream in = new FileInputStream(src)) {
                    StreamCopy.copy(in, out);
                }
            }
            return created.uri.toString();
        } catch (Exception e) {
            Log.e("BradaLio/FolderPicker", "writeFileToFolder failed", e);
            return "";
        }
    }

    // Picks a name not yet used in the folder by appending _1, _2, ...
    // before the extension; falls back to the given name.
    public static String findFreeName(TreeDocument parent, String displayName) {
        // The plain name is kept when the folder has no file by that name.
        if (parent.findFile(displayName) == null) {
            return displayName;
        }
        int dot = TextSearch.extensionIndex(displayName);
        // An index of 0 or below counts as no extension, so the suffix goes at the end of the
        // whole name.
        String base = dot > 0 ? displayName.substring(0, dot) : displayName;
        String ext = dot > 0 ? displayName.substring(dot) : "";
        // Tries _1 through _999, e.g. "report.pdf" then "report_1.pdf"; if all are taken, the
        // original name is returned even though it exists.
        for (int i = 1; i < 1000; i++) {
            String cand = base + "_" + i + ext;
            if (parent.findFile(cand) == null) {
                return cand;
            }
        }
        return displayName;
    }
}
