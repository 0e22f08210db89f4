/*
 * Construction instantiates a ServiceRegistry and a ServiceCache without keeping a reference to
 * either.
 */
package unnamed;

public final class ServiceInitializer {
    public ServiceInitializer() {
        new ServiceRegistry();
        new ServiceCache();
    }
}
