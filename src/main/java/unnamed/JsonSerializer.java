/*
 * Encodes one object to a JSON string with the object encoders, value encoders, fallback encoder
 * and null-value setting taken from its config.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.StringWriter;

public final class JsonSerializer implements StringEncoder {

    public final String serialize(@NonNull Object object) {
        StringWriter writer = new StringWriter();
        try {
            JsonDataEncoderContext e =
                    new JsonDataEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            e.encodeValue(object);
            e.ensureActive();
            e.appendString.flush();
        } catch (IOException e) {
            // ignore
        }
        // An IOException is swallowed, so the result holds whatever was written before the
        // failure, possibly an empty string.
        return writer.toString();
    }

    public final EncoderConfig config;

    public JsonSerializer(EncoderConfig config) {
        this.config = config;
    }
}
