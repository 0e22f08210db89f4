/*
 * Holds one static method with an empty body; calling it has no effect.
 */
package unnamed;

public final class NoOpHelper {
   public static void doNothing() {
   }
}
