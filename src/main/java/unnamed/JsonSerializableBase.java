/*
 * Gives subclasses a toString that writes the object as JSON text into an in-memory StringWriter
 * through JsonContext.ElementAdapter.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonSerializableBase {

    @Deprecated public JsonSerializableBase() {
        // no-op
    }

    @Override public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonStreamWriter jsonWriter = new JsonStreamWriter(stringWriter);
            // Lenient mode is switched on before anything is written.
            jsonWriter.lenient = true;
            JsonContext.ElementAdapter.write(jsonWriter, this);
            return stringWriter.toString();

        } catch (IOException e) {
            // The IOException is rethrown unchecked as an AssertionError, so toString declares no
            // checked exception.
            throw new AssertionError(e);
        }
    }

}
