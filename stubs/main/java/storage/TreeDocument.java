// Replaces the support library's tree document file (outside code): a document of a picked tree,
// read through DocumentsContract.
package storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

public final class TreeDocument {
    public final Context context;
    public final Uri uri;

    public TreeDocument(int unusedMask, Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    private Cursor query(Uri target, String... columns) {
        // From API 26 a provider takes queries in the Bundle form; Android converts the older form, Robolectric does not.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? context.getContentResolver().query(target, columns, (Bundle) null, null)
                : context.getContentResolver().query(target, columns, null, null, null);
    }

    public boolean canWrite() {
        try (Cursor cursor = query(uri, Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS)) {
            if (cursor == null || !cursor.moveToFirst()) return false;
            int flags = cursor.getInt(1);
            return Document.MIME_TYPE_DIR.equals(cursor.getString(0))
                    ? (flags & Document.FLAG_DIR_SUPPORTS_CREATE) != 0
                    : (flags & Document.FLAG_SUPPORTS_WRITE) != 0;
        }
    }

    /** The child with this display name, or null. */
    public TreeDocument findFile(String name) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        try (Cursor cursor = query(children, Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                if (name.equals(cursor.getString(1))) {
                    return new TreeDocument(0, context, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
                }
            }
        }
        return null;
    }
}
