/*
 * Supplies a new SessionServiceImpl on each get() through one stateless factory,
 * InstanceHolder.INSTANCE, created when the holder class is first loaded.
 */
package unnamed;

/**
 * Provider of the component graph that builds a new SessionServiceImpl on each get(); it takes no
 * inputs, so one shared instance of the factory serves the whole graph.
 */
public final class NotificationSourceFactory implements Factory {

    /**
     * Holder class, so the factory is created only when INSTANCE is first used.
     */
    public static final class InstanceHolder {

        public static final NotificationSourceFactory INSTANCE = new NotificationSourceFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        // Never shared: each caller gets its own instance.
        return new SessionServiceImpl();
    }
}
