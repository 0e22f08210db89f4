/*
 * Declares a single getName method that implementers fill with their name.
 */
package unnamed;

public interface NameProvider {
    String getName();
}
