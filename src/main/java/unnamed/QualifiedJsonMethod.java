/*
 * Adapter method whose return value is written by a second JSON adapter chosen at bind time. bind
 * must run before write, since write uses the adapter field that bind assigns.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class QualifiedJsonMethod extends AdapterMethodsFactory.AdapterMethod {

    public final Type[] typeArgs;
    public final Type resolvedType;
    public final Set annotations;
    public final Set delegateAnnotations;
    public JsonAdapter<Object> adapter;

    public QualifiedJsonMethod(
            Type key,
            Set qualifiers,
            Object instance,
            Method method,
            int parameterCount,
            boolean nullable,
            Type[] typeArgs,
            Type resolvedType,
            Set annotations,
            Set delegateAnnotations
    ) {
        super(key, qualifiers, instance, method, parameterCount, 1, nullable);
        this.typeArgs = typeArgs;
        this.resolvedType = resolvedType;
        this.annotations = annotations;
        this.delegateAnnotations = delegateAnnotations;
    }

    @Override
    public final void bind(Moshi moshi, AdapterMethodsFactory lookup) {
        super.bind(moshi, lookup);
        // When the first type argument matches the resolved type and both annotation sets are
        // equal, a plain lookup could resolve back to this same method, so nextAdapter asks for
        // the adapter after this factory instead. Otherwise a normal lookup by type and
        // annotations is used.
        adapter =
                Types.typesMatch(typeArgs[0], resolvedType) && annotations.equals(delegateAnnotations)
                        ? moshi.nextAdapter(lookup, resolvedType, delegateAnnotations)
                        : moshi.adapter(resolvedType, delegateAnnotations, null);
    }

    @Override
    public final void write(JsonWriter3 writer, Object value) throws IOException, InvocationTargetException {
        // invoke calls the wrapped method with the value, and its result is what gets serialized,
        // not the value itself.
        Object resultValue = invoke(value);
        adapter.toJson(writer, resultValue);
    }
}
