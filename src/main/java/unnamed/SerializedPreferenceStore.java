/*
 * Saves Serializable values as Base64 text of Java serialization in a private SharedPreferences
 * file, with a per-instance key, a fixed key length of 48 and a timestamp format. splitPart
 * separates strings made of exactly two parts joined by @DELIMITER@.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;

public final class SerializedPreferenceStore<ResponseType extends Serializable> {
    public final SimpleDateFormat dateFormat;
    public final String key;
    public final int keyLength;
    public final SharedPreferences preferences;

    @Nullable
    public static String splitPart(final int which, @Nullable String raw) {
        // Only indexes 0 and 1 are valid. Null, empty or out-of-range input returns null rather
        // than throwing.
        if (raw == null || raw.isEmpty() || which < 0 || which > 1) {
            return null;
        }
        String[] parts = raw.split("@DELIMITER@");
        // "a@DELIMITER@b" with which 1 gives "b". A string with no delimiter, or with two, splits
        // into other than two parts and gives null.
        return parts.length != 2 ? null : parts[which];
    }

    public static Serializable deserialize(String data) throws IOException, ClassNotFoundException {
        // decode skips the line breaks that Base64.DEFAULT inserts, so text from serialize decodes
        // back to the same bytes.
        byte[] raw = Base64.decode(data, Base64.DEFAULT);
        try (ByteArrayInputStream byteStream = new ByteArrayInputStream(raw); ObjectInputStream objectStream = new ObjectInputStream(byteStream)) {
            return (Serializable) objectStream.readObject();
        }
    }

    public static String serialize(Serializable data) throws IOException {
        try (ByteArrayOutputStream byteStream = new ByteArrayOutputStream(); ObjectOutputStream objectStream = new ObjectOutputStream(byteStream)) {
            objectStream.writeObject(data);
            return Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT);
        }
    }

    public SerializedPreferenceStore(final @NonNull Context context, final String key) {
        super();
        // Z writes a numeric zone offset such as +0100 after the milliseconds.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        this.preferences = context.getSharedPreferences("com.ixtazo.twipe_sdk.profile_values", Context.MODE_PRIVATE);
        this.key = key;
        this.keyLength = 48;
    }
}
