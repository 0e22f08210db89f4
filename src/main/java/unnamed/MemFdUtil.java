/*
 * Opens an anonymous in-memory file named temp.arsc through Os.memfd_create, with no flags.
 */
package unnamed;

import android.system.ErrnoException;

import java.io.FileDescriptor;

public final class MemFdUtil {


    public static FileDescriptor createMemFd() throws ErrnoException {
        return android.system.Os.memfd_create("temp.arsc", 0);
    }
}
