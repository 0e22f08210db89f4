package unnamed;

import java.io.IOException;
import java.util.Date;

/**
 * Reads and writes Date values as strings through DateFormatting, with JSON null mapped to Java
 * null in both directions.
 */
public final class DateTypeAdapter extends BaseJsonAdapter {

    @Override
    public final synchronized Object fromJson(JsonReader2 reader) throws IOException {
        if (reader.peek() == JsonReader2.Token.NULL) {
            reader.nextNull();
            return null;
        }
        return DateFormatting.parse(reader.nextString());
    }

    @Override
    public final synchronized void toJson(JsonWriter3 writer, Object obj) throws IOException {
        Date date = (Date) obj;
        if (date == null) {
            writer.nullValue();
        } else {
            writer.value(DateFormatting.format(date));
        }
    }
}
