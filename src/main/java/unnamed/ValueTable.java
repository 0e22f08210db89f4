/*
 * A UPCEANReader subclass that exposes a public static table of ten int values.
 */
package unnamed;

public final class ValueTable extends UPCEANReader{

    public static final int[] values = {
            0, 11, 13, 14, 19, 25, 28, 21, 22, 26 };
}
