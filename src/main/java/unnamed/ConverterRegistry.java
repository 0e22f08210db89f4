/*
 * Keeps a list of converters, each entry pairing a Class with the encoder for values of that type.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ConverterRegistry {
    public final ArrayList converters = new ArrayList<>();

    public static final class ConverterEntry<T> {
        public final FileEncoder<T> codec;
        public final Class<T> type;

        public ConverterEntry(@NonNull Class<T> cls, @NonNull FileEncoder<T> fileEncoder) {
            this.type = cls;
            this.codec = fileEncoder;
        }
    }
}
