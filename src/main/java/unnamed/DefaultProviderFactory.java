/*
 * Stateless factory that returns a new SessionServiceImpl on each get call. The nested holder
 * keeps one shared factory instance.
 */
package unnamed;

public final class DefaultProviderFactory
        implements Factory {
    @Override
    public final Object get() {
        return new SessionServiceImpl();
    }

    public static final class Holder {
        public static final DefaultProviderFactory INSTANCE = new DefaultProviderFactory();

        private Holder() {
        }
    }
}
