/*
 * Single-method conversion from a T input to a U result.
 */
package unnamed;

public interface Converter2<T, U> {
   U apply(T input);
}
