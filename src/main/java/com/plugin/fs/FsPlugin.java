package com.plugin.fs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;
import app.tauri.plugin.Plugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

/**
 * Tauri plugin that opens a content URI (or a bundled asset URI) and returns
 * the detached integer file descriptor of its ParcelFileDescriptor.
 */
@TauriPlugin
public final class FsPlugin extends Plugin {
    public final Activity activity;

    public FsPlugin(final Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Command
    @SuppressLint("Recycle")
    public final void getFileDescriptor(final Invoke invoke) throws IOException,
            IllegalAccessException, InvocationTargetException {
        final GetFileDescriptorArgs args = invoke.parseArgs(GetFileDescriptorArgs.class);

        final JSObject result = new JSObject();

        if (args.getUri().startsWith("asset://localhost/")) {
            final String path = args.getUri().substring("asset://localhost/".length());

            try {
                // openFd throws an IOException for assets it can't hand out as a descriptor, such
                // as compressed ones; that case falls through to the cache copy below. An asset
                // stored uncompressed comes as a range of the package file, which the caller would
                // read from its start, so it takes the copy too.
                final AssetFileDescriptor afd = this.activity.getAssets().openFd(path);
                if (afd.getStartOffset() != 0) {
                    afd.close();
                    throw new IOException("Asset is a range of the package file");
                }
                final ParcelFileDescriptor fd = afd.getParcelFileDescriptor();

                // detachFd passes ownership of the raw descriptor to the caller, so closing it is
                // the caller's job. A null descriptor is returned as "fd": null.
                result.put(
                        "fd",
                        fd != null ? fd.detachFd() : null
                );
            } catch (final IOException _e) {
                // The asset can't be opened as a descriptor directly: copy it into
                // the cache directory and open the copy instead.
                final File file = new File(
                        this.activity.getCacheDir(),
                        "_assets/" + path
                );

                // The mkdirs result is ignored; if the directories can't be made, the
                // FileOutputStream below throws.
                final File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }

                try (
                        final InputStream is = this.activity.getAssets()
                                .open(path, AssetManager.ACCESS_BUFFER)
                ) {
                    // Opened with append false, so an earlier copy of the same asset is
                    // overwritten rather than extended.
                    try (final OutputStream os = new FileOutputStream(file, false)) {
                        final byte[] buffer = new byte[1024];
                        int read = -1;

                        while ((read = is.read(buffer)) > 0) {
                            os.write(buffer, 0, read);
                        }
                    }
                }

                // parseMode accepts strings like "r", "w" or "rw" and throws
                // IllegalArgumentException for anything else.
                result.put(
                        "fd",
                        ParcelFileDescriptor.open(
                                file,
                                ParcelFileDescriptor.parseMode(args.getMode())
                        ).detachFd()
                );
            }
        } else {
            // Any other URI is opened through the content resolver.
            final AssetFileDescriptor afd = this.activity.getContentResolver()
                    .openAssetFileDescriptor(Uri.parse(args.getUri()), args.getMode());

            // Either the resolver or the descriptor may yield null; both cases resolve with "fd":
            // null.
            final ParcelFileDescriptor pfd = afd != null ? afd.getParcelFileDescriptor() : null;

            result.put(
                    "fd",
                    pfd != null ? pfd.detachFd() : null
            );
        }

        // IOExceptions from the paths above leave the method before this line.
        invoke.resolve(result);
    }
}
