/*
 * Converts Java arrays to and from JSON arrays, for both plain array classes and generic array
 * types. The factory accepts only array types. It asks the Gson2 instance for the component type's
 * adapter and wraps that adapter, with the raw component class, in a new ArrayTypeAdapter. read
 * collects the elements into a list and then builds an array of the right runtime type. write
 * walks any array reflectively and writes each element through the element adapter. JSON null maps
 * to a null array in both directions.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ArrayTypeAdapter<E> extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson2 gson, TypeToken<T> typeToken) {
            Type type = typeToken.type;
            boolean z2 = type instanceof GenericArrayType;
            // Returns null for any type that is neither a GenericArrayType nor a Class whose
            // isArray() is true, so this factory makes no adapter for it.
            if (!z2 && (!(type instanceof Class) || !((Class) type).isArray())) {
                return null;
            }
            Type genericComponentType = z2 ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
            return new ArrayTypeAdapter(gson, gson.getAdapter(new TypeToken<>(genericComponentType)), TypeHelper.getRawType(genericComponentType));
        }
    };
    public final ElementTypeAdapter<E> componentTypeAdapter;
    public final Class<E> componentType;

    public ArrayTypeAdapter(Gson2 gson2, TypeAdapter<E> typeAdapter, Class<E> cls) {
        this.componentTypeAdapter = new ElementTypeAdapter<>(gson2, typeAdapter, cls);
        this.componentType = cls;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonTokenType.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // Elements are buffered in a list because the JSON array's length is only known once
        // endArray is reached.
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            // Reads go straight through the wrapped delegate, while write below goes through the
            // element adapter wrapper itself.
            arrayList.add(this.componentTypeAdapter.delegate.read(jsonReader));
        }
        jsonReader.endArray();
        int size = arrayList.size();
        Class<E> cls = this.componentType;
        // Primitive component types need Array.set, which unboxes each value: for int[] with three
        // elements, each Integer is stored in turn. toArray can only fill Object arrays.
        if (cls.isPrimitive()) {
            Object newInstance = Array.newInstance(cls, size);
            for (int i = 0; i < size; i++) {
                Array.set(newInstance, i, arrayList.get(i));
            }
            return newInstance;
        }
        return arrayList.toArray((Object[]) Array.newInstance(cls, size));
    }

    @Override
    public final void write(JsonStringWriter jsonStringWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonStringWriter.nullValue();
            return;
        }
        jsonStringWriter.beginArray();
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            Object obj2 = Array.get(obj, i);
            this.componentTypeAdapter.write(jsonStringWriter, obj2);
        }
        jsonStringWriter.endArray();
    }
}
