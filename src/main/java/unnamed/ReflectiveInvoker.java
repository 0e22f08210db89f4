/*
 * Method adapter that calls its reflected method with the writer and the value first, followed by
 * the bound values.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public final class ReflectiveInvoker extends MethodAdapterFactory.MethodAdapter {
    @Override
    public final void invokeWithContext(JsonWriter3 writer, Object value) throws IOException, InvocationTargetException {
        BoundValue[] boundValues = this.boundValues;
        // Two leading slots hold the writer and the value; for example, with 3 bound values the
        // array has 5 entries.
        Object[] arguments = new Object[boundValues.length + 2];
        arguments[0] = writer;
        arguments[1] = value;
        System.arraycopy(boundValues, 0, arguments, 2, boundValues.length);
        try {
            this.method.invoke(this.target, arguments);
        } catch (IllegalAccessException e) {
            throw new AssertionError();
        }
    }

    public ReflectiveInvoker(Type type, Set set, Object obj, Method method, int count, int offset, boolean nullable) {
        super(type, set, obj, method, count, offset, nullable);
    }
}
