package unnamed;

import java.io.IOException;

/**
 * Strategy that reads one Number from a JsonReader, letting IOException propagate.
 */
public interface NumberReader {
    Number readNumber(JsonReader reader) throws IOException;
}
