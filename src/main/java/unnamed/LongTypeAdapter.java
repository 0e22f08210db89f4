/*
 * Converts Long values to and from JSON: a null Number is written through jsonWriter.i() and
 * others as their toString text, while a NULL token is consumed and read back as null.
 */
package unnamed;

import java.io.IOException;

public class LongTypeAdapter extends zE0 {
    @Override
    public final void b(fX jsonWriter, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            jsonWriter.i();
        } else {
            jsonWriter.r(number.toString());
        }
    }

    @Override
    public final Object a(GW jsonReader) throws IOException {
        if (jsonReader.G() == QW.NULL) {
            jsonReader.C();
            return null;
        } else {
            Long value = jsonReader.u();
            return value;
        }
    }
}
