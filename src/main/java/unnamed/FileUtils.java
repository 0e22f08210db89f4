/*
 * Static helpers for copying streams while driving progress views, choosing cache and temp
 * directories, mapping names to cache files, trimming files by cumulative size and closing
 * resources. copyWithProgress resets a ProgressTracker's bar, dialog and activity progress,
 * advances them per chunk, then forces them to their end values. The cache directory is memoized
 * in a static field, so the first caller's context decides it for later calls. The static
 * initializer builds the Base64 alphabet and its reverse table when the class loads.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

public class FileUtils {
    public static Handler handler;
    public static ScheduledExecutorService executor;
    /**
     * Set once by getCacheDir and reused whatever context later calls pass.
     */
    public static File cacheDir;
    public static FileUtils instance;
    public Context context;
    public static final char[] base64Chars;
    /**
     * Indexed by character code below 128, holding each alphabet character's position or -1.
     */
    public static final byte[] base64Indices;

    /**
     * Reads in 4096-byte chunks until read returns -1; a null listener makes it a plain copy. The
     * bar and dialog count against size while the activity gets a value scaled to 10000; the
     * streams are neither flushed nor closed here.
     */
    public static void copyWithProgress(InputStream inputStream, OutputStream outputStream, int size, ProgressTracker progressListener) throws IOException {
        byte[] buffer = new byte[4096];
        if (progressListener != null) {
            ProgressBar progressBar = progressListener.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(0);
                progressBar.setMax(10000);
            }
            ProgressDialog progressDialog = progressListener.progressDialog;
            if (progressDialog != null) {
                progressDialog.setProgress(0);
                progressDialog.setMax(10000);
            }
            Activity activity = progressListener.activity;
            if (activity != null) {
                activity.setProgress(0);
            }
            // Tracker state is reset before the size check, so a reused tracker starts from zero.
            progressListener.indeterminate = false;
            progressListener.progress = 0;
            progressListener.max = 10000;
            // Unknown size: count chunks instead of bytes
            if (size <= 0) {
                progressListener.indeterminate = true;
                size = 10000;
            }
            // Bar and dialog maximum becomes the byte size, or 10000 when size is unknown,
            // replacing the 10000 set above.
            progressListener.max = size;
            if (progressBar != null) {
                progressBar.setProgress(0);
                progressBar.setMax(size);
            }
            if (progressDialog != null) {
                progressDialog.setProgress(0);
                progressDialog.setMax(size);
            }
        }
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            outputStream.write(buffer, 0, read);
            if (progressListener != null) {
                ProgressBar progressBar = progressListener.progressBar;
                if (progressBar != null) {
                    // Indeterminate copies move one step per chunk; known sizes move by the bytes
                    // just read.
                    progressBar.incrementProgressBy(progressListener.indeterminate ? 1 : read);
                }
                ProgressDialog progressDialog = progressListener.progressDialog;
                if (progressDialog != null) {
                    progressDialog.incrementProgressBy(progressListener.indeterminate ? 1 : read);
                }
                Activity activity = progressListener.activity;
                if (activity != null) {
                    int progress;
                    if (progressListener.indeterminate) {
                        progress = progressListener.progress;
                        progressListener.progress = progress + 1;
                    } else {
                        // With size 20000 and a first 4096-byte read, progress becomes 4096 and
                        // the activity gets 4096 * 10000 / 20000 = 2048.
                        progressListener.progress += read;
                        // Scaled to 0..10000 in long arithmetic so large copies do not overflow
                        progress = (int) ((long) progressListener.progress * 10000 / progressListener.max);
                    }
                    // Capped at 9999 inside the loop, so the activity never reaches 10000 here;
                    // past 9999 chunks an indeterminate copy stays pinned at 9999.
                    activity.setProgress(Math.min(9999, progress));
                }
            }
        }
        // After the last read each target jumps to its end value, even when counting fell short of
        // the maximum.
        if (progressListener != null) {
            ProgressBar progressBar = progressListener.progressBar;
            if (progressBar != null) {
                progressBar.setProgress(progressBar.getMax());
            }
            ProgressDialog progressDialog = progressListener.progressDialog;
            if (progressDialog != null) {
                progressDialog.setProgress(progressDialog.getMax());
            }
            Activity activity = progressListener.activity;
            if (activity != null) {
                activity.setProgress(9999);
            }
        }
    }

    /**
     * Walks files in array order keeping a running total of regular-file lengths, skipping
     * directories. Once the total reaches maxSize that file and each later regular file is
     * deleted, because deleted lengths stay in the total. Example: lengths 40, 50, 30 with maxSize
     * 90 keep the first and delete the other two.
     */
    public static void trimFiles(File[] files, long maxSize) {
        long total = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                total += files[i].length();
                if (total >= maxSize) {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * Null is ignored and any exception from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The first call creates an "aquery" folder under the context's cache directory; the mkdirs
     * result is not checked.
     */
    public static File getCacheDir(Context context) {
        if (cacheDir == null) {
            cacheDir = new File(context.getCacheDir(), "aquery");
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static File getExternalTempDir() {
        File file = new File(Environment.getExternalStorageDirectory(), "aquery/temp");
        file.mkdirs();
        // Returns null when the folder could not be created or is not writable.
        if (file.exists() && file.canWrite()) {
            return file;
        }
        return null;
    }

    /**
     * A null name gives null and a name starting with the separator is taken as an absolute path;
     * any other name is hashed, so the same name always maps to the same file in dir.
     */
    public static File getCacheFile(File dir, String name) {
        if (name == null) {
            return null;
        }
        if (name.startsWith(File.separator)) {
            return new File(name);
        }
        // getBytes uses the platform default charset, so hashes of non-ASCII names depend on it.
        byte[] bytes = name.getBytes();
        byte[] digest = null;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bytes);
            digest = instance.digest();
        } catch (NoSuchAlgorithmException e) {
            logThrowable(e);
        }
        // The digest is read as a signed BigInteger, made non-negative and written in base 36,
        // giving a name of digits and lowercase letters.
        return new File(dir, new BigInteger(digest).abs().toString(36));
    }

    public static void logThrowable(Throwable throwable) {
        try {
            Log.getStackTraceString(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Base64 alphabet and its reverse lookup table
    static {
        new HashMap<>();
        base64Chars = new char[64];
        int index = 0;
        char c = 'A';
        while (c <= 'Z') {
            base64Chars[index] = c;
            c++;
            index++;
        }
        c = 'a';
        while (c <= 'z') {
            base64Chars[index] = c;
            c++;
            index++;
        }
        c = '0';
        while (c <= '9') {
            base64Chars[index] = c;
            c++;
            index++;
        }
        // After 26 + 26 + 10 letters and digits, '+' and '/' take positions 62 and 63.
        base64Chars[index] = '+';
        base64Chars[index + 1] = '/';
        base64Indices = new byte[128];
        for (int i = 0; i < base64Indices.length; i++) {
            // Every code starts as -1 so characters outside the alphabet look up as invalid.
            base64Indices[i] = -1;
        }
        for (int i = 0; i < 64; i++) {
            base64Indices[base64Chars[i]] = (byte) i;
        }
    }
}
