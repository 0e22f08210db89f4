/*
 * Reads and writes values in the "ds-prefs" shared preferences file, with every write going
 * through putValue. getConfigKey is the exception, reading a brand from the app state singleton
 * instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {

    private static final String PREFS_NAME = "ds-prefs";

    /**
     * Takes value before key, the reverse of putValue's order.
     */
    public static void putInt(Context context, int value, String key) {
        putValue(context, key, value);
    }

    public static int getInt(Context context, String key) {
        // Missing keys read as 0, indistinguishable from a stored 0.
        return getPrefs(context).getInt(key, 0);
    }

    public static String getDownloadId(Context context) {
        // Returns "0" when no download id is stored.
        return String.valueOf(getPrefs(context).getInt("DD_DOWNLOAD_ID", 0));
    }

    public static String getConfigKey() {
        return AppStateHolder.getInstance().configStore.brand;
    }

    public static String getString(Context context, String key) {
        // Null when the key is absent.
        return getPrefs(context).getString(key, null);
    }

    /**
     * Only Boolean, Float, Integer, Long and String are written; any other type or null writes
     * nothing, yet commit still runs and blocks until the write finishes.
     */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else if (value instanceof String) {
            edit.putString(key, (String) value);
        }
        edit.commit();
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, 0);
    }
}
