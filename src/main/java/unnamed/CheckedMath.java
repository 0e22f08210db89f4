package unnamed;

/** Checked arithmetic on ints. */
public final class CheckedMath {
    private CheckedMath() {}

    /** Adds two ints, throwing {@link ArithmeticException} on overflow. */
    public static int checkedAdd(int a, int b) {
        // The sum is widened to long so it cannot wrap. For example, Integer.MAX_VALUE + 1 gives
        // 2147483648, which is rejected.
        long result = (long) a + b;
        boolean isInt = ((int) result == result);
        if (!isInt) {
            throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
        }
        return (int) result;
    }
}
