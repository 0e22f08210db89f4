/*
 * Holds one static method that does nothing when called.
 */
package unnamed;

public final class Defaults {
    public static void noOp() {}
}
