package unnamed;

/**
 * Extends Provider2 and adds no members.
 */
public interface Provider3<T> extends Provider2<T> {
}
