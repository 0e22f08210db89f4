package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Call that invokes a static method reflectively with the target class and Object.class as its two
 * arguments. toString gives the target class name.
 */
public final class ReflectiveMethodCall extends Call<Object> {
    public final Method method;
    public final Class targetClass;

    public ReflectiveMethodCall(Method method, Class targetClass) {
        this.method = method;
        this.targetClass = targetClass;
    }

    @Override
    public final Object call() throws InvocationTargetException, IllegalAccessException {
        Object[] arr = new Object[]{targetClass, Object.class};
        // The null receiver means the method must be static and accept two Class arguments;
        // exceptions it throws come back wrapped in InvocationTargetException.
        return method.invoke(null, arr);
    }

    @Override
    public final String toString() {
        return targetClass.getName();
    }
}
