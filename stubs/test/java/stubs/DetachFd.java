// Stand-in for ParcelFileDescriptor.detachFd(), which Robolectric lacks: hands out the real
// descriptor number, readable through /proc/self/fd/N.
package stubs;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

@Implements(ParcelFileDescriptor.class)
public class DetachFd extends ShadowParcelFileDescriptor {
    @RealObject private ParcelFileDescriptor descriptor;

    @Implementation
    protected int detachFd() throws ReflectiveOperationException {
        Field fd = FileDescriptor.class.getDeclaredField("fd");
        fd.setAccessible(true);
        return fd.getInt(descriptor.getFileDescriptor());
    }
}
