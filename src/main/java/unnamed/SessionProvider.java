/*
 * A Factory that returns a new UserSession on every get() call. The session wraps the storage
 * service from the wrapped factory, which must yield a DefaultStorageService or the cast fails.
 */
package unnamed;

public final class SessionProvider implements Factory {
    public final Factory provideSessionStorageServiceProvider;
    
    public SessionProvider(Factory factory) {
        this.provideSessionStorageServiceProvider = factory;
    }

    @Override
    public Object get() {
        DefaultStorageService sessionStorageService = (DefaultStorageService) provideSessionStorageServiceProvider.get();

        return new UserSession(sessionStorageService);
    }
}
