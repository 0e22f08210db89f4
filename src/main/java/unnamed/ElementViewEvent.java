/*
 * Single-constant enum naming the element in-view change event.
 */
package unnamed;

public enum ElementViewEvent {
  elementInViewChanged
}
