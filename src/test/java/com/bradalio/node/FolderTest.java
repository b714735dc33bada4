/*
 * Covers FolderPicker: launching the folder-tree picker from MainActivity and forwarding its
 * answer to native code, taking and releasing persisted grants, describing a tree URI, and copying
 * a file into the chosen folder. NativeCore is a test double whose static calls list records each
 * native call, so it is cleared before each test. DocumentStore serves documents under its own
 * authority.
 */
package com.bradalio.node;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.DocumentStore;
import stubs.NativeCore;

/** Pick the download folder, keep or release access, describe it, save a file into it. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tree URI whose document id names the volume "primary" and the path "Documents".
     */
    private final Uri tree = DocumentsContract.buildTreeDocumentUri(DocumentStore.AUTHORITY, "primary:Documents");

    @Before
    public void clear() {
        NativeCore.calls.clear();
    }

    private boolean persisted(Uri uri) {
        return context.getContentResolver().getPersistedUriPermissions().stream().anyMatch(p -> p.getUri().equals(uri));
    }

    @Test
    public void pickedFolderIsPersistedAndHandedToNative() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns true because setup registered the activity's picker launcher.
        assertTrue(FolderPicker.launchPickDownloadFolder(activity));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The picker starts at the document form of the same id, so it opens inside the tree's
        // folder.
        assertEquals(DocumentsContract.buildDocumentUri(DocumentStore.AUTHORITY, "primary:Documents"),
                picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.class));
        // An OK result persists the tree grant and hands its string to native code.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));

        FolderPicker.launchPickDownloadFolder(activity);
        // A cancelled pick with no data hands null to native code and leaves the earlier grant in
        // place.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);

        assertTrue(persisted(tree));
        assertEquals(Arrays.asList(Arrays.asList("nativeOnPicked", tree.toString()), Arrays.asList("nativeOnPicked", null)),
                NativeCore.calls);
    }

    @Test
    public void pickWithoutLauncherHandsNull() {
        // pickerLauncher is static and may still hold an earlier activity's launcher, so it is
        // cleared here; without a launcher, launching fails but native code still gets null.
        FolderPicker.register(null);
        assertFalse(FolderPicker.launchPickDownloadFolder(Robolectric.buildActivity(Activity.class).get()));
        assertEquals(Arrays.asList(Arrays.asList("nativeOnPicked", null)), NativeCore.calls);
    }

    @Test
    public void grantIsTakenAndReleased() {
        assertTrue(FolderPicker.takePersistableGrant(context, tree.toString()));
        assertTrue(persisted(tree));
        assertTrue(FolderPicker.releasePersistableGrant(context, tree.toString()));
        assertFalse(persisted(tree));
        // A null URI string makes both calls return false instead of throwing.
        assertFalse(FolderPicker.takePersistableGrant(context, null));
        assertFalse(FolderPicker.releasePersistableGrant(context, null));
    }

    @Test
    public void describeGivesThePathAfterTheVolume() {
        Uri chat = DocumentsContract.buildTreeDocumentUri(DocumentStore.AUTHORITY, "primary:Documents/Chat");
        // The part of the document id after the colon is returned; an id without a colon comes
        // back whole, and a URI that isn't a tree gives null.
        assertEquals("Documents/Chat", FolderPicker.describeTreeUri(chat.toString()));
        assertEquals("home", FolderPicker.describeTreeUri(
                DocumentsContract.buildTreeDocumentUri(DocumentStore.AUTHORITY, "home").toString()));
        assertNull(FolderPicker.describeTreeUri("content://media/1"));
    }

    @Test
    public void fileIsCopiedUnderAFreeName() throws Exception {
        DocumentStore store = DocumentStore.install();
        // The folder under the store's root that the tree's id points at must exist before
        // anything is written into it.
        new File(store.root, "Documents").mkdir();
        File source = new File(context.getCacheDir(), "received");
        Files.write(source.toPath(), "hello".getBytes());

        String first = FolderPicker.writeFileToFolder(context, tree.toString(), "notes.txt", source.getPath(), "text/plain");
        assertEquals("primary:Documents/notes.txt", DocumentsContract.getDocumentId(Uri.parse(first)));
        assertArrayEquals("hello".getBytes(), Files.readAllBytes(new File(store.root, "Documents/notes.txt").toPath()));
        // The same name again gets "_1" before the extension, and a null MIME type is accepted.
        String second = FolderPicker.writeFileToFolder(context, tree.toString(), "notes.txt", source.getPath(), null);
        assertEquals("primary:Documents/notes_1.txt", DocumentsContract.getDocumentId(Uri.parse(second)));
        // A missing source file gives an empty string instead of a document URI.
        assertEquals("", FolderPicker.writeFileToFolder(context, tree.toString(), "x", "/no/such/file", null));
    }
}
