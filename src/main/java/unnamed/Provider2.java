package unnamed;

/**
 * Supplies a T on demand; whether each call makes a new instance is up to the implementation.
 */
public interface Provider2<T> {
	T get();  // returns provided instance
}
