/*
 * Turns an HTTP response body into an object through a JsonAdapter. A leading UTF-8 byte order
 * mark is skipped first, and the body must then hold exactly one JSON value. The body is closed
 * whether parsing succeeds or throws.
 */
package unnamed;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;

public final class BomStrippingJsonConverter<T> implements Converter {

    // UTF-8 BOM : EF BB BF
    public static final ByteString UTF8_BOM = ByteString.Companion.decodeHex("EFBBBF");

    public final JsonAdapter<T> adapter;

    public BomStrippingJsonConverter(final JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object convert(final Object o) throws IOException {
        final ResponseBody value = (ResponseBody) o;
        final BufferedSource source = value.source();

        try {
            // Skip BOM
            if (source.rangeEquals(0L, UTF8_BOM)) {
                // Consumes the three mark bytes so the reader starts at the first JSON character.
                source.skip(UTF8_BOM.data.length);
            }
            final JsonReader jsonReader = new JsonReader(source);

            Object result = adapter.fromJson(jsonReader);

            // Rejects trailing content: a body of {} {} parses the first object, then throws
            // JsonDataException here.
            if (jsonReader.peek() != JsonReaderBase.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }

            return result;
        } finally {
            // Runs on success and on every exception path, so the response is always released.
            value.close();
        }
    }

}
