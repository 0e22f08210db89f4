/*
 * Wraps a delegate provider so its value is cached after the first completed call, using
 * double-checked locking. get reads the volatile instance field without a lock. Only while that
 * field still holds the UNINITIALIZED sentinel does it lock, recheck, ask the delegate, store the
 * result and drop the delegate. The factory method of returns its argument unchanged when it
 * already is a DoubleCheckProvider, so a provider is not wrapped twice.
 */
package unnamed;

import java.util.Objects;

public final class DoubleCheckProvider<T> implements InstanceProvider<T> {
  public static final Object UNINITIALIZED = new Object();

  public volatile DelegateProvider delegate;
  public volatile Object instance = UNINITIALIZED;

  private DoubleCheckProvider(DelegateProvider delegate) {
    this.delegate = delegate;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // A recursive call may already have stored a value
          Object currentInstance = instance;
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
          }
          instance = result;
          // The delegate is only read while instance still holds the sentinel, so it can be
          // released once the value is stored.
          delegate = null;
        }
      }
    }
    return (T) result;
  }

  @SuppressWarnings("unchecked")
  public static InstanceProvider of(DelegateProvider delegate) {
    Objects.requireNonNull(delegate);
    if ((Object) delegate instanceof DoubleCheckProvider) {
      return delegate;
    }
    return new DoubleCheckProvider<>(delegate);
  }
}
