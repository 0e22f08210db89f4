/*
 * Wraps a JSON adapter so that JSON null and Java null are handled here and never reach the
 * delegate.
 */
package unnamed;

import java.io.IOException;

public final class NullSafeAdapter<T> extends JsonValueAdapter<T> {
    public final JsonValueAdapter<T> delegate;

    public NullSafeAdapter(JsonValueAdapter<T> jsonAdapter) {
        this.delegate = jsonAdapter;
    }

    @Override
    public final T fromJson(JsonValueReader reader) throws IOException {
        if (reader.peek() == JsonValueReader.Token.NULL) {
            // The null token has to be consumed, or the reader would stay on it and the next read
            // would see it again.
            reader.nextNull();
            return null;
        }
        return this.delegate.fromJson(reader);
    }

    @Override
    public final void toJson(JsonValueWriter writer, T value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            this.delegate.toJson(writer, value);
        }
    }

    @Override
    public final String toString() {
        // For example, a delegate that prints as X is shown as "X.nullSafe()".
        return this.delegate + ".nullSafe()";
    }
}
