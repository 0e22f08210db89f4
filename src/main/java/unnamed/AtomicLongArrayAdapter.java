/*
 * Type adapter that converts a JSON array of numbers to an AtomicLongArray and back, handing each
 * element to elementAdapter. Reading first collects the values in a list, because the array's
 * length must be fixed before the array is created. Writing emits each slot boxed as a Long.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayAdapter extends TypeAdapter {

    public final TypeAdapter elementAdapter;

    public AtomicLongArrayAdapter(TypeAdapter elementAdapter) {
        super();
        this.elementAdapter = elementAdapter;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        ArrayList list = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            // Whatever Number the element adapter returns is narrowed with longValue, so 2.7
            // becomes 2.
            long longValue = ((Number) this.elementAdapter.read(reader)).longValue();
            list.add(Long.valueOf(longValue));
        }
        reader.endArray();
        int size = list.size();
        // An empty JSON array gives a zero-length AtomicLongArray.
        AtomicLongArray atomicLongArray = new AtomicLongArray(size);
        for (int i = 0; i < size; i++) {
            atomicLongArray.set(i, ((Long) list.get(i)).longValue());
        }
        return atomicLongArray;
    }

    @Override
    public void write(JsonStringWriter writer, Object o) throws IOException {
        AtomicLongArray value = (AtomicLongArray) o;
        writer.beginArray();
        int length = value.length();
        for (int i = 0; i < length; i++) {
            this.elementAdapter.write(writer, Long.valueOf(value.get(i)));
        }
        writer.endArray();
    }

}
