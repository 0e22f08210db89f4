package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Strategies are tried in order, and the first that resolves becomes the shared instance.
 */
public abstract class Instantiator {

    /**
     * The system's instantiator to use for this Android platform.
     */
    public static final Instantiator instance;

    /*
     * Find an instantiator in adequation with the current platform. Use Unsafe when available.
     */
    static {

        Instantiator instantiator = null;

        try {

            /**
             * Try to build an instantiator based on Unsafe.
             */
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            // theUnsafe is private and static, so access is forced before reading it with a null
            // receiver.
            f.setAccessible(true);
            Object unsafe = f.get(null);

            Method newInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            instantiator = new UnsafeInstantiator(newInstance, unsafe);

        } catch (Exception e) {

            try {

                /**
                 * Try to build an instantiator based on ObjectStreamClass.
                 */
                Method getConstructorID = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorID.setAccessible(true);
                // The id is looked up once for Object.class and reused for every requested type.
                int constructorId = (int) getConstructorID.invoke(null, Object.class);
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                instantiator = new ObjectStreamClassInstantiator(constructorId, newInstance);

            } catch (Exception e2) {

                try {

                    /**
                     * Try to build an instantiator based on ObjectInputStream.
                     */
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    instantiator = new ObjectInputStreamInstantiator(newInstance);

                } catch (Exception e3) {

                    /**
                     * Otherwise fall back to the last-resort instantiator.
                     */
                    instantiator = new FallbackInstantiator();

                }
            }
        }

        // Assigned exactly once, and class initialization publishes it to all threads.
        instance = instantiator;

    }

    /**
     * Creates an object of the specified class.
     *
     * @param type   The type of the object to instantiate.
     * @param <Type> The type of the future instance.
     *
     * @return An instance of the specified type.
     */
    public abstract <Type> Type newInstance(Class<Type> type) throws Exception;
}
