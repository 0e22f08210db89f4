/*
 * Fluent writer interface: each value call writes a nullable string or a boolean, returns a
 * writer, and may throw IOException.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueWriter {

    @NonNull ValueWriter value(@Nullable String value) throws IOException;

    @NonNull ValueWriter value(boolean value) throws IOException;
}
