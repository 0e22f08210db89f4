/*
 * Converts Date values to and from JSON strings for Moshi, passing the text through DateFormatting
 * and mapping JSON null to a null Date. Both directions are synchronized on the adapter.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class DateTypeAdapter extends JsonAdapter {

    @Override
    public final synchronized Object fromJson(JsonReader reader) throws IOException {
        // The null token has to be consumed with nextNull so the reader moves past it before
        // returning.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
            return null;
        }
        return DateFormatting.parse(reader.nextString());
    }

    @Override
    public final synchronized void toJson(JsonWriter writer, Object obj) throws IOException {
        Date date = (Date) obj;
        if (date == null) {
            writer.nullValue();
        } else {
            writer.value(DateFormatting.format(date));
        }
    }
}
