package unnamed;

import com.google.gson.JsonParseException;

/**
 * Reads one value from a ValueSource, failing with JsonParseException.
 */
public interface ValueReader<T> {
    Object read(ValueSource impl) throws JsonParseException;
}
