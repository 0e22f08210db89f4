/*
 * Compares by swapping the arguments to the forward ordering, so compare(1, 2) returns what
 * forward.compare(2, 1) returns. Reversing again hands back the forward ordering itself, not a new
 * wrapper. Two reverse orderings are equal when their forward orderings are equal, and the hash is
 * the negated forward hash.
 */
package unnamed;

import java.io.Serializable;

/**
 * An ordering that uses the reverse of a given order.
 */
public final class ReverseOrdering<T> extends OrderingBase<T> implements Serializable {
  public final OrderingBase<? super T> forward;

  public ReverseOrdering(OrderingBase<? super T> forward) {
    this.forward = forward;
  }

  @Override
  public final int compare(T a, T b) {
    return forward.compare(b, a);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final <S extends T> OrderingBase<S> reverse() {
    return (OrderingBase<S>) forward;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ReverseOrdering) {
      ReverseOrdering<?> that = (ReverseOrdering<?>) object;
      return this.forward.equals(that.forward);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return -forward.hashCode();
  }

  @Override
  public final String toString() {
    return forward + ".reverse()";
  }
}
