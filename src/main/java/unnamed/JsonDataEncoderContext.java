/*
 * Streams objects as JSON through an Android JsonWriter. encodeValue picks a form by runtime type:
 * null, numbers, arrays, collections and maps get built-in handling. After those come exact-class
 * lookups in two encoder maps, then enums, then a fallback encoder. Registered encoders receive
 * this context back and write their fields through the add methods, so nested values recurse
 * through the same writer.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonDataEncoderContext implements FieldEncoderContext, JsonWriter4 {

    /**
     * Maps an exact class to a TypedObjectEncoder whose output is wrapped in object braces.
     */
    public final HashMap appendBoolean;
    /**
     * Maps an exact class to a ValueEncoder that writes its own JSON with no wrapping.
     */
    public final HashMap addBooleanField;
    /**
     * Used inside object braces for any object that neither map nor any built-in case covers.
     */
    public final FallbackEncoder addIntField;
    public final JsonWriter appendString;
    /**
     * Set true in the constructor and final, so ensureActive does not throw for this class.
     */
    public final boolean active;
    /**
     * When true, null fields are omitted entirely; when false, they are written as name: null.
     */
    public final boolean addDoubleField;

    public JsonDataEncoderContext(@NonNull Writer writer, @NonNull HashMap hashMap, @NonNull HashMap hashMap2,
                                  FallbackEncoder fallback, boolean z) {
        this.active = true;
        this.appendString = new JsonWriter(writer);
        this.appendBoolean = hashMap;
        this.addBooleanField = hashMap2;
        this.addIntField = fallback;
        this.addDoubleField = z;
    }

    @Override
    @NonNull
    public final FieldEncoderContext addObject(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object obj)
            throws IOException {
        encodeField(obj, fieldDescriptor.name);
        return this;
    }

    @Override
    @NonNull
    public final JsonWriter4 name2(@Nullable String str) throws IOException {
        ensureActive();
        this.appendString.value(str);
        return this;
    }

    @Override
    @NonNull
    public final JsonWriter4 value(boolean z) throws IOException {
        ensureActive();
        this.appendString.value(z);
        return this;
    }

    @Override
    @NonNull
    public final FieldEncoderContext addBoolean(@NonNull FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        this.appendString.name(str);
        ensureActive();
        this.appendString.value(z);
        return this;
    }

    @Override
    @NonNull
    public final FieldEncoderContext addInt(@NonNull FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        this.appendString.name(str);
        ensureActive();
        // The int is widened to long, which is JsonWriter's integral value form.
        this.appendString.value((long) i);
        return this;
    }

    @Override
    @NonNull
    public final FieldEncoderContext addDouble(@NonNull FieldDescriptor fieldDescriptor, double d) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        this.appendString.name(str);
        ensureActive();
        // JsonWriter rejects NaN and infinite doubles with IllegalArgumentException unless it is
        // lenient, and this class never makes it lenient.
        this.appendString.value(d);
        return this;
    }

    @Override
    @NonNull
    public final FieldEncoderContext addLong(@NonNull FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        this.appendString.name(str);
        ensureActive();
        this.appendString.value(j);
        return this;
    }

    @NonNull
    public final JsonDataEncoderContext encodeValue(@Nullable Object obj)
            throws IOException {
        JsonWriter jsonWriter = this.appendString;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                ensureActive();
                // A byte array becomes one Base64 string; flag 2 is Base64.NO_WRAP, so no line
                // breaks are added. Bytes 1, 2, 3 encode as "AQID".
                jsonWriter.value(Base64.encodeToString(bArr, 2));
                return this;
            }
            jsonWriter.beginArray();
            int index = 0;
            if (obj instanceof int[]) {
                int[] iArr = (int[]) obj;
                for (int value2 : iArr) {
                    jsonWriter.value(value2);
                }
            } else if (obj instanceof long[]) {
                long[] jArr = (long[]) obj;
                int length3 = jArr.length;
                while (index < length3) {
                    long addBooleanField2 = jArr[index];
                    ensureActive();
                    index++;
                    jsonWriter.value(addBooleanField2);
                }
            } else if (obj instanceof double[]) {
                double[] jSONObject3 = (double[]) obj;
                int i = 0;
                for (int length2 = jSONObject3.length; i < length2; length2 = length2) {
                    jsonWriter.value(jSONObject3[i]);
                    ++i;
                }
            } else if (obj instanceof boolean[]) {
                boolean[] value3 = (boolean[]) obj;
                int count = value3.length;
                while (index < count) {
                    jsonWriter.value(value3[index]);
                    ++index;
                }
            } else if (obj instanceof Number[]) {
                Number[] numberArr = (Number[]) obj;
                int count = numberArr.length;
                while (index < count) {
                    encodeValue(numberArr[index]);
                    ++index;
                }
            } else {
                // Only byte, int, long, double and boolean primitive arrays have their own cases;
                // a char[], short[] or float[] reaches this cast and throws ClassCastException.
                Object[] objArr = (Object[]) obj;
                int count = objArr.length;
                while (index < count) {
                    encodeValue(objArr[index]);
                    ++index;
                }
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            jsonWriter.beginArray();
            for (Object encodeValue2 : collection) {
                encodeValue(encodeValue2);
            }
            jsonWriter.endArray();
            return this;
        } else if (obj instanceof Map) {
            Map map = (Map) obj;
            jsonWriter.beginObject();
            // Each entry becomes a field through encodeField, so the omit-null rule applies to map
            // values too.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException runtimeException) {
                    throw new EncodingException(String.format(
                            "Only String keys are currently " +
                                    "supported in maps, got %s of type %s instead.",
                            key, key.getClass()), runtimeException);
                }
            }
            jsonWriter.endObject();
            return this;
        } else {
            // Lookup is by exact runtime class, so a subclass of a registered type falls through
            // to the later cases. Typed encoders win over value encoders, and both win over enum
            // handling.
            TypedObjectEncoder objectEncoder = (TypedObjectEncoder) this.appendBoolean.get(obj.getClass());
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                objectEncoder.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
            ValueEncoder valueEncoder = (ValueEncoder) this.addBooleanField.get(obj.getClass());

            if (valueEncoder != null) {
                valueEncoder.encode(obj, this);
                return this;
            } else if (obj instanceof Enum) {
                // Enums implementing NumberedEnum are written by number, and other enums by
                // constant name.
                if (obj instanceof NumberedEnum) {
                    int number = ((NumberedEnum) obj).getNumber();
                    ensureActive();
                    jsonWriter.value((long) number);
                } else {
                    String name = ((Enum) obj).name();
                    ensureActive();
                    jsonWriter.value(name);
                }
                return this;
            } else {
                // Anything left is handed to the fallback encoder inside object braces.
                jsonWriter.beginObject();
                this.addIntField.encode(obj, this);
                jsonWriter.endObject();
                return this;
            }
        }
    }

    @NonNull
    public final JsonDataEncoderContext encodeField(@Nullable Object obj,
                                                    @NonNull String str) throws IOException {
        // For a null value in field "id": when omitting, nothing is written; otherwise the output
        // gets "id":null.
        if (this.addDoubleField) {
            if (obj != null) {
                ensureActive();
                this.appendString.name(str);
                encodeValue(obj);
            }
        } else {
            ensureActive();
            this.appendString.name(str);
            if (obj == null) {
                this.appendString.nullValue();
            } else {
                encodeValue(obj);
            }
        }
        return this;
    }

    /**
     * Guard called before writes; it throws IllegalStateException when the context is no longer
     * active.
     */
    public final void ensureActive() throws IOException {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. "
                    + "Cannot use this context anymore.");
        }
    }
}
