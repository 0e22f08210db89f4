/*
 * Gives the reader's log folder and creates it on demand.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the reader writes its technical log files: a "logs" folder in the app's files.
 */
public final class LogStorage {

    private LogStorage() {
    }

    public static File getLogDirectory(Context context) {
        File directory = new File(context.getFilesDir(), "logs");
        // This creates the folder and any missing parents on each call, and does nothing if the
        // folder already exists.
        directory.mkdirs();
        return directory;
    }
}
