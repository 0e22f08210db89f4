/*
 * Device and file helpers grouped as static methods: recursive deletion, an SDK label chosen by
 * screen size, a connectivity check, reading asset text, and a file logger. sdkName relies on
 * isTablet. log builds a bracketed line and writes it through appendToLogFile, but only when the
 * "UD_USER_TECHNICAL" preference is true.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConnectivityHelper {

    /**
     * Removes children depth first, before their parent, because a directory can only be deleted
     * once it is empty. A NullPointerException, for example from a null listFiles result, is
     * caught and its stack trace printed.
     */
    public static void deleteFile(File file) throws TWApiException {

        try {

            if (file.isDirectory()) {
                File[] children = file.listFiles();
                for (File child : children) {
                    deleteFile(child);
                }
            }
            file.delete();

        } catch (NullPointerException e) {
            e.printStackTrace();
            new TWApiException(e.getMessage());
        }

    }

    /**
     * Large and extra-large screens give "SDK_AndroidTablet"; smaller screens and a null context
     * give "SDK_Android".
     */
    public static String sdkName(Context context) {
        if (isTablet(context)) {
            return "SDK_AndroidTablet";
        }
        return "SDK_Android";
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfos = connectivity.getAllNetworkInfo();
        boolean wifi = false;
        boolean mobile = false;
        // Only networks of type WIFI or MOBILE count, with type names compared ignoring case;
        // other types never make the result true, even when connected.
        for (NetworkInfo networkInfo : networkInfos) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) if (networkInfo.isConnected()) wifi = true;
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) if (networkInfo.isConnected()) mobile = true;
        }

        return wifi || mobile;
    }

    /**
     * Checks the device is a tablet or not
     *
     * @param context the app context
     * @return true or false
     */
    public static boolean isTablet(Context context) {
        // The masked size bits are compared with SCREENLAYOUT_SIZE_LARGE, so both large and
        // extra-large layouts count as tablets.
        return context != null && (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String readAssetText(Context context, String filename) throws IOException {
        // Reads 65536 chars per pass; a read of 0 appends nothing and the loop ends only when read
        // returns -1.
        final char[] buffer = new char[0x10000];
        InputStream is = context.getResources().getAssets().open(filename);
        StringBuilder out = new StringBuilder();
        Reader in = new InputStreamReader(is, "UTF-8");
        try {
            int read;
            do {
                read = in.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.append(buffer, 0, read);
                }
            } while (read >= 0);
        } finally {
            // Closing the reader also closes the asset stream it wraps, even when decoding throws.
            in.close();
        }
        return out.toString();
    }

    public static void log(Context context, String activityTag, Class resName, String methodName, String... messages) {
        // Logging is off unless this preference has been set to true; the default is false.
        if (!SharedPrefsHelper.getPrefs(context).getBoolean("UD_USER_TECHNICAL", false)) return;

        StringBuilder strings = new StringBuilder();
        for (String s : messages) {
            // Each message is followed by a space, so "a" and "b" end up as "[a b ]" in the last
            // bracket.
            strings.append(s).append(" ");
        }

        // SimpleDateFormat is not thread-safe, so each call builds its own instance and concurrent
        // calls never share one.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = new Date();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[").append(dateFormat.format(date)).append("] ");
        stringBuilder.append("[").append(resName.getSimpleName().toString()).append("] ");
        stringBuilder.append("[").append(methodName).append("] ");
        stringBuilder.append("[").append(activityTag).append("] ");
        stringBuilder.append("[").append(strings.toString()).append("]");
        appendToLogFile(context, stringBuilder.toString());
    }

    /**
     * To safely delete a potential file(s)
     */
    public static void deleteRecursively(@Nullable File filleOrDirectory) {
        // A null argument returns at once with nothing deleted.
        if (filleOrDirectory == null) return;
        if (filleOrDirectory.isDirectory()) {
            for (File file : filleOrDirectory.listFiles()) {
                deleteRecursively(file);
            }
        }

        filleOrDirectory.delete();
    }

    /**
     * To append a line to the standaard.log file
     */
    public static void appendToLogFile(Context context, String line) {

        try {
            File logDirectory = LogStorage.getLogDirectory(context);
            File logFile = new File(logDirectory, "standaard.log");
            // The writer opens in append mode, so each call adds one line ending in "\n" after the
            // existing content.
            FileWriter writer = new FileWriter(logFile, true);
            writer.write(line + "\n");
            writer.close();

        } catch (IOException e) {
            // An IOException is printed and swallowed, so callers such as log never see a failure
            // to write.
            e.printStackTrace();
        }
    }
}
