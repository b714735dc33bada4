package com.plugin.fs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import kotlin.UninitializedPropertyAccessException;

import stubs.DocumentStore;

/** Open a file descriptor for the page, called as the app framework calls the plug-in. */
@RunWith(RobolectricTestRunner.class)
public class FsPluginTest {
    private final FsPlugin plugin = new FsPlugin(Robolectric.buildActivity(Activity.class).setup().get());

    /** The bytes behind the descriptor that the plug-in resolves. */
    private byte[] open(JSObject args) throws Exception {
        JSObject[] result = new JSObject[1];
        plugin.getFileDescriptor(new Invoke(args, r -> result[0] = r));
        return Files.readAllBytes(Path.of("/proc/self/fd/" + result[0].getInt("fd")));
    }

    @Test
    public void assetAndContentUrisGiveReadableDescriptors() throws Exception {
        // The asset is stored compressed, so the plug-in hands out a copy of it.
        assertArrayEquals(Files.readAllBytes(Path.of("src/test/assets/hello.txt")),
                open(new JSObject().put("uri", "asset://localhost/hello.txt").put("mode", "r")));
        // Stored uncompressed, openFd gives a range of the package file; the descriptor must hold only the asset.
        assertArrayEquals(Files.readAllBytes(Path.of("src/test/assets/stored.bin")),
                open(new JSObject().put("uri", "asset://localhost/stored.bin").put("mode", "r")));

        DocumentStore store = DocumentStore.install();
        Files.write(new File(store.root, "a.txt").toPath(), "shared".getBytes());
        Uri uri = DocumentsContract.buildDocumentUri(DocumentStore.AUTHORITY, "primary:a.txt");
        assertArrayEquals("shared".getBytes(), open(new JSObject().put("uri", uri.toString()).put("mode", "r")));
    }

    @Test
    public void missingUriOrModeFails() {
        assertThrows(UninitializedPropertyAccessException.class, () -> open(new JSObject().put("uri", "content://media/1")));
        assertThrows(UninitializedPropertyAccessException.class, () -> open(new JSObject().put("mode", "r")));
    }
}
