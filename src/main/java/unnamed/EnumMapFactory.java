/*
 * Builds an empty EnumMap for a declared map type, taking the key's enum class from the first type
 * argument. Only a parameterized type whose first argument is a plain Class works. A raw EnumMap
 * type, or a wildcard or type-variable key, raises JsonIOException.
 */
package unnamed;

import com.nimbusds.jose.shaded.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

public final class EnumMapFactory implements InstanceFactory<Object> {
    public final Type type;

    public EnumMapFactory(Type type) {
        this.type = type;
    }

    @Override
    public final Object create() {
        Type type = this.type;
        if (type instanceof ParameterizedType) {
            Type rawEnumType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (rawEnumType instanceof Class) {
                return new EnumMap((Class) rawEnumType);
            }
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        throw new JsonIOException("Invalid EnumMap type: " + type.toString());
    }
}
