/*
 * Immutable set holding exactly one element, which the constructor rejects if null. Membership,
 * hashing, size and text all derive from that element: contains compares with equals, hashCode
 * returns the element's hash, and toString wraps it in brackets. Iteration hands out a
 * single-value iterator preloaded with the element.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public final class SingletonImmutableSet<E> extends ImmutableCollectionBase<E> {
  public final transient E element;

  public SingletonImmutableSet(E value) {
    this.element = Objects.requireNonNull(value);
  }

  @Override
  public final ImmutableList<E> asImmutableList() {
    return ImmutableList.of(element);
  }

  @Override
  public final int copyIntoArray(int offset, Object[] dst) {
    // Writes the element at offset and returns the next free index, so offset 3 yields 4; dst must
    // have room at offset.
    dst[offset] = element;
    return offset + 1;
  }

  @Override
  public final boolean contains(Object target) {
    return element.equals(target);
  }

  @Override
  public final boolean isHashCodeFast() {
    return false;
  }

  @Override
  public final UnmodifiableIterator<E> unmodifiableIterator() {
    IteratorSupport.SingleValueIterator iterator = new IteratorSupport.SingleValueIterator<>();
    iterator.value = element;
    return iterator;
  }

  @Override
  public final int hashCode() {
    return element.hashCode();
  }

  @Override
  public final Iterator<E> iterator() {
    return unmodifiableIterator();
  }

  @Override
  public final int size() {
    return 1;
  }

  @Override
  public final String toString() {
    return '[' + element.toString() + ']';
  }
}
