/*
 * Holds one static int constant, set to zero during class initialization.
 */
package unnamed;

public final class ConstantHolder {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        new ConstantHolder();
    }

    private ConstantHolder() {
    }
}
