/*
 * get() needs no inputs and shares nothing, so every caller gets its own BundleStateStore. The
 * factory itself is the one INSTANCE of InstanceHolder.
 */
package unnamed;

/**
 * Provider of the component graph that builds a new BundleStateStore on each get(); it takes no
 * inputs, so one shared instance of the factory serves the whole graph.
 */
public final class BundleStateStoreFactory implements Factory {

    /**
     * Holder class, so the factory is created only when INSTANCE is first used.
     */
    public static final class InstanceHolder {

        public static final BundleStateStoreFactory INSTANCE = new BundleStateStoreFactory();

        private InstanceHolder() {
        }
    }

    @Override
    public final Object get() {
        return new BundleStateStore();
    }
}
