/*
 * cached adapts a Provider2 to javax.inject.Provider, lets DoubleCheck memoize it, and adapts the
 * result back to a ValueProvider.
 */
package unnamed;

import dagger.internal.DoubleCheck;

/**
 * Wraps a factory of the component graph so that it builds its object once and then hands out
 * that same instance (Dagger's double-checked scoping).
 */
public final class ScopedProviders {
  private ScopedProviders() {
  }

  public static <T> ValueProvider<T> cached(Provider2<T> delegate) {
    // The delegate's get runs on the first call only; later calls return the stored instance.
    javax.inject.Provider<T> once = DoubleCheck.provider((javax.inject.Provider<T>) delegate::get);
    return once::get;
  }
}
