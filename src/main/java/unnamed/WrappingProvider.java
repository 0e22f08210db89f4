/*
 * Factory that fetches a storage service from its provider on each get call and wraps it in a new
 * CachedStorageService.
 */
package unnamed;

public final class WrappingProvider implements Factory {

  public final DependencyProvider<DefaultStorageService> provider;

  public WrappingProvider(DependencyProvider<DefaultStorageService> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    final DefaultStorageService multimonetizeUserService = provider.get();
    return new CachedStorageService(multimonetizeUserService);
  }
}
