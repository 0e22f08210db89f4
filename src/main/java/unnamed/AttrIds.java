/*
 * Holds a shared two-element array of attribute identifiers and cannot be instantiated.
 */
package unnamed;

public final class AttrIds {
    private AttrIds() {
    }

    public static final int[] attrs = new int[]{2130969951, 2130969952};
}
