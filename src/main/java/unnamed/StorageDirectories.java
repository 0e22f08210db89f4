/*
 * Static lookup of the app's private files folder from a Context; the class cannot be
 * instantiated.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the reader keeps its downloaded files: the app's private files folder.
 */
public final class StorageDirectories {

    private StorageDirectories() {
    }

    public static File getBaseDirectory(Context context) {
        return context.getFilesDir();
    }
}
