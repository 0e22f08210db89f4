/*
 * Supplies the graph with a fresh NavigationErrorFactory on each get(), through one stateless
 * factory instance reached as InstanceHolder.INSTANCE.
 */
package unnamed;

/**
 * Provider of the component graph that builds a new NavigationErrorFactory on each get(); it takes
 * no inputs, so one shared instance of the factory serves the whole graph.
 */
public final class NavigationDefaultsFactory implements Factory {

    /**
     * Holder class, so the factory is created only when INSTANCE is first used.
     */
    public static final class InstanceHolder {

        public static final NavigationDefaultsFactory INSTANCE = new NavigationDefaultsFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        // Each call builds a new object, so a caller that needs one shared error factory must keep
        // the first result.
        return new NavigationErrorFactory();
    }
}
