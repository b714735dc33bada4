/*
 * Sends a share intent to an already running MainActivity and checks which stream URIs reach
 * native code, and that ShareTarget ignores intents without a content stream.
 */
package com.bradalio.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.NativeCore;

/** Share to the app through onNewIntent (the launching share is in LaunchTest). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Before
    public void clear() {
        // NativeCore's recorded calls are static, so each test starts from an empty list.
        NativeCore.calls.clear();
    }

    @Test
    public void newIntentForwardsContentUrisJoinedByNewline() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(
                Uri.parse("content://media/1"), Uri.parse("file:///sdcard/x"), Uri.parse("content://media/2")));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        controller.newIntent(share);

        // onNewIntent makes the new share the activity's current intent.
        assertSame(share, controller.get().getIntent());
        assertEquals(Arrays.asList(Arrays.asList("nativeOnShared", "content://media/1\ncontent://media/2")), NativeCore.calls);
    }

    @Test
    public void intentWithoutContentStreamReachesNothing() {
        assertFalse(ShareTarget.handleIntent(new Intent(Intent.ACTION_SEND)));
        assertFalse(ShareTarget.handleIntent(
                new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/x"))));
        assertTrue(NativeCore.calls.isEmpty());
    }
}
