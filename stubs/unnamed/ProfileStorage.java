// Stand-in for the replica reader SDK's cache of remote (TDP profile) values: "expiry|serialized value" in a preference.
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The stored string holds the expiry date (part 0) and the Base64 of the serialized value (part 1).
 */
public final class ProfileStorage {
    public final SharedPreferences preferences;
    public final String preferenceKey;
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    public ProfileStorage(SharedPreferences preferences, String preferenceKey) {
        this.preferences = preferences;
        this.preferenceKey = preferenceKey;
    }

    /** Part index of the stored string, or null when the string is null or has no such part. */
    public static String getPart(int index, String stored) {
        if (stored == null) {
            return null;
        }
        String[] parts = stored.split("\\|", 2);
        return index < parts.length ? parts[index] : null;
    }

    public static Object deserialize(String data) throws IOException, ClassNotFoundException {
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return in.readObject();
        }
    }

    /** Keeps the value until the given date. */
    public void store(Serializable value, Date expiry) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        String data = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        preferences.edit().putString(preferenceKey, dateFormat.format(expiry) + "|" + data).apply();
    }
}
