/*
 * Wraps a File that must not be null as a resource. get returns that same File, the reported size
 * is always 1 and recycle does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public final class FileResource implements Sizeable {
    public final File file;

    public FileResource(File file) {
        Checks.checkNotNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    @NonNull
    public final Class<File> getResourceClass() {
        return (Class<File>) file.getClass();
    }

    @Override
    @NonNull
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void recycle() {
    }
}
