/*
 * Adapter for Java arrays. Its factory accepts array types without annotations and wraps an
 * adapter for the element type. Reading gathers elements into a list first, because the count is
 * unknown until endArray, then copies them into a typed array. Writing walks the array by
 * reflection.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class JsonArrayAdapter extends JsonValueAdapter<Object> {

    public static final JsonValueAdapter.Factory FACTORY = new JsonValueAdapter.Factory() {
        @Override
        public final JsonValueAdapter<?> create(Type type, Set<? extends Annotation> set, AdapterRegistry registry) {
            Type itemType;
            // String[] arrives as a Class and List<String>[] as a GenericArrayType. A non-array
            // class has a null component type and is declined.
            if (type instanceof GenericArrayType) {
                itemType = ((GenericArrayType) type).getGenericComponentType();
            } else if (type instanceof Class) {
                itemType = ((Class) type).getComponentType();
            } else {
                itemType = null;
            }
            if (itemType == null) {
                return null;
            }
            // Even one annotation on the requested type makes the factory return null.
            if (!set.isEmpty()) {
                return null;
            }
            Class<?> rawItemType = TypeUtils.getRawType(itemType);
            // The element adapter is requested with no annotations. The raw element class sizes
            // and types the array that fromJson builds.
            return new JsonArrayAdapter(rawItemType, registry.adapter(itemType, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null)).nullSafe();
        }
    };
    public final Class<?> componentType;
    public final JsonValueAdapter<Object> elementAdapter;

    @Override
    public final Object fromJson(final JsonReader2 jsonReader) throws IOException {
        List<Object> list = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            list.add(this.elementAdapter.fromJson(jsonReader));
        }
        jsonReader.endArray();
        // Array.newInstance accepts primitive component types, so for int[] three JSON numbers
        // give an int[3], with Array.set unboxing each Integer.
        Object values = Array.newInstance(this.componentType, list.size());
        int i = 0;
        while (i < list.size()) {
            Array.set(values, i, list.get(i));
            i++;
        }
        return values;
    }

    @Override
    public final void toJson(final JsonWriter3 jsonWriter, final Object values) throws IOException {
        jsonWriter.beginArray();
        // Array.getLength and Array.get also work on primitive arrays, boxing each element before
        // it reaches the element adapter.
        int size = Array.getLength(values);
        int i = 0;
        while (i < size) {
            this.elementAdapter.toJson(jsonWriter, Array.get(values, i));
            i++;
        }
        jsonWriter.endArray();
    }

    @Override
    public final String toString() {
        // For example, a String element adapter prints as its own text followed by .array().
        return this.elementAdapter + ".array()";
    }

    public JsonArrayAdapter(final Class<?> cls, final JsonValueAdapter<Object> adapter) {
        super();
        this.componentType = cls;
        this.elementAdapter = adapter;
    }
}
