// Stand-in for the native core tt_node (a host that can't be had here): Robolectric shadows of the
// app's native methods. Each call is recorded with its arguments, in order, for a run to read back.
package stubs;

import com.bradalio.node.FolderPicker;
import com.bradalio.node.Ipc;
import com.bradalio.node.RustWebView;
import com.bradalio.node.ShareTarget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NativeCore {
    /** Each call: the native method's name, then its arguments. */
    public static final List<List<Object>> calls = new CopyOnWriteArrayList<>();

    private NativeCore() {}

    static void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    @Implements(ShareTarget.class)
    public static class Share {
        @Implementation
        protected static void nativeOnShared(String joinedUris) {
            record("nativeOnShared", joinedUris);
        }
    }

    @Implements(FolderPicker.class)
    public static class Picker {
        @Implementation
        protected static void nativeOnPicked(String uri) {
            record("nativeOnPicked", uri);
        }
    }

    @Implements(Ipc.class)
    public static class Bridge {
        @Implementation
        protected void ipc(String windowLabel, String message) {
            record("ipc", windowLabel, message);
        }
    }

    @Implements(RustWebView.class)
    public static class WebView extends ShadowWebView {
        @Implementation
        protected static void onEval(int id, String value) {
            record("onEval", id, value);
        }
    }
}
