/*
 * Singleton ordering that puts larger Comparable values first, whose reverse() returns
 * NaturalOrdering.INSTANCE rather than wrapping this one.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class ReverseNaturalOrdering extends Ordering implements Serializable {
  public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

  @Override
  public Ordering reverse() {
    return NaturalOrdering.INSTANCE;
  }

  @Override
  public int compare(Object left, Object right) {
    Comparable leftValue = (Comparable) left;
    Comparable rightValue = (Comparable) right;
    Objects.requireNonNull(leftValue);
    // Identical references give 0; otherwise the right value compares itself to the left, so
    // compare(1, 2) is positive and 2 sorts before 1.
    return leftValue == rightValue ? 0 : rightValue.compareTo(leftValue);
  }

  @Override
  public String toString() {
    return "Ordering.natural().reverse()";
  }

  private ReverseNaturalOrdering() {}
}
