package unnamed;

public final class DoubleUtil {
  public static final int ZERO;

  static {
    ZERO = 0;
    Math.log(2.0);
  }

  private DoubleUtil() {}

  /**
   * Returns {@code true} if {@code x} is finite and has no fractional part.
   */
  public static boolean isExactDouble(double x) {
    // NaN and infinities have exponent 1024 and return false; zero returns true.
    int exponent = Math.getExponent(x);
    boolean result = false;
    if (exponent <= 1023) {
      if (x != 0.0) {
        Checks.checkArgument("not a normal value", Math.getExponent(x) <= 1023);
        int significandExponent = Math.getExponent(x);
        long fraction = Double.doubleToRawLongBits(x) & 0xfffffffffffffL;
        // subnormal values have no implicit leading bit
        long significand = significandExponent == -1023 ? fraction << 1 : fraction | 0x10000000000000L;
        // 52 - trailing zeros is the position of the lowest set bit. 1.5 gives 1 > 0, so false;
        // 3.0 gives 1 > 1, so true. Subnormals always fail.
        if (52 - Long.numberOfTrailingZeros(significand) > Math.getExponent(x)) {
          return result;
        }
      }
      result = true;
    }
    return result;
  }
}
