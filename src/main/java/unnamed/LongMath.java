/*
 * Static long arithmetic helpers: overflow-checked addition, division under a RoundingMode, binary
 * greatest common divisor, and multiplication that clamps to the long range instead of wrapping.
 */
package unnamed;

import java.math.RoundingMode;

public final class LongMath {
    public static long checkedAdd2(long a, long b) {
        long result = a + b;
        // Overflow needs input signs that are equal and a sum whose sign differs. Long.MAX_VALUE +
        // 1 wraps to Long.MIN_VALUE, fails both tests and throws.
        if (((a ^ b) < 0 | (a ^ result) >= 0)) {
            return result;
        }
        throw new ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")");
    }


    public static long divideRounded(long x, long y, RoundingMode mode) {
        mode.getClass();
        long div = x / y;
        long rem = x - y * div;
        if (rem == 0) {
            return div;
        }

        // rem carries x's sign because division truncates toward zero; signum is 1 when x and y
        // share a sign and -1 otherwise.
        int signum = 1 | (int) ((x ^ y) >> (Long.SIZE - 1));
        boolean increment;
        switch (mode) {
            case UNNECESSARY:
                if (rem != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return div;
            case DOWN:
                increment = false;
                break;
            case UP:
                increment = true;
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case FLOOR:
                increment = signum < 0;
                break;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                long absRem = Math.abs(rem);
                // For 7 / 2, div 3 and rem 1 give 1 - (2 - 1) = 0, an exact half. HALF_EVEN rounds
                // the odd 3 up to 4, while HALF_DOWN keeps 3.
                long cmpRemToHalfDivisor = absRem - (Math.abs(y) - absRem);
                if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                    increment = (mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN & (div & 1) != 0));
                } else {
                    increment = cmpRemToHalfDivisor > 0; // closer to the UP value
                }
                break;
            default:
                throw new AssertionError();
        }


        return increment ? div + signum : div;
    }

    public static long gcd(long a, long b) {

        ArgumentChecks.checkNonNegative(a, "a");
        ArgumentChecks.checkNonNegative(b, "b");
        if (a == 0) {

            return b;
        } else if (b == 0) {

            return a;
        }


        // gcd(12, 18) strips the twos to get 3 and 9, the loop reduces them to 3, and shifting by
        // min(2, 1) gives 6.
        int aTwos = Long.numberOfTrailingZeros(a);
        a >>= aTwos;
        int bTwos = Long.numberOfTrailingZeros(b);
        b >>= bTwos;
        while (a != b) {

            long delta = a - b;


            // minDeltaOrZero is delta when delta is negative and 0 otherwise, so b becomes min(a,
            // b) and a becomes |a - b|.
            long minDeltaOrZero = delta & (delta >> (Long.SIZE - 1));


            a = delta - minDeltaOrZero - minDeltaOrZero;

            b += minDeltaOrZero;

            a >>= Long.numberOfTrailingZeros(a);
        }
        return a << Math.min(aTwos, bTwos);
    }


    public static long saturatedMultiply(long a, long b) {
        // Above 65 combined leading zeros the product fits; below 64 it surely overflows, as with
        // 2^32 times 2^32, which scores 62.
        int leadingZeros =
                Long.numberOfLeadingZeros(a)
                        + Long.numberOfLeadingZeros(~a)
                        + Long.numberOfLeadingZeros(b)
                        + Long.numberOfLeadingZeros(~b);
        if (leadingZeros > Long.SIZE + 1) {
            return a * b;
        }


        // Long.MAX_VALUE when the signs match; it wraps to Long.MIN_VALUE when they differ.
        long limit = Long.MAX_VALUE + ((a ^ b) >>> (Long.SIZE - 1));
        if ((a < 0 & b == Long.MIN_VALUE) | (leadingZeros < Long.SIZE)) {

            return limit;
        }
        long result = a * b;
        if (a != 0 && (result/a != b)) {
            return limit;
        }
        return result;
    }

    private LongMath() {}
}
