/*
 * Singleton supplier that returns the instance stored in StaticInstances.value and throws
 * NullPointerException when that field is null.
 */
package unnamed;

public final class NonNullProvider implements InstanceSupplier {

    /**
     * The nested holder class is initialized only on first access to INSTANCE, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static final class InstanceHolder {

        public static final NonNullProvider INSTANCE = new NonNullProvider();

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        ProvidedInstance value = StaticInstances.value;
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
