/*
 * Memoizing wrapper that calls its delegate ValueSource at most once and returns the cached result
 * on every later get.
 */
package unnamed;

public final class LazyProvider<T> implements ValueSource<T> {
    /**
     * A private sentinel marks "not computed yet", so a delegate result of null is cached like any
     * other value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ValueSource<T> delegate;
    public volatile Object value = UNINITIALIZED;

    public LazyProvider(ValueSource<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        // The fast path reads the volatile field without locking. The second check inside
        // synchronized stops two threads from both calling the delegate.
        Object obj = this.value;
        Object obj2 = UNINITIALIZED;
        if (obj != obj2) {
            return (T) obj;
        }
        synchronized (this) {
            obj = this.value;
            if (obj == obj2) {
                obj = this.delegate.get();
                this.value = obj;
                // Clearing the delegate after its single use releases the reference to it.
                this.delegate = null;
            }
        }
        return (T) obj;
    }
}
