/*
 * Holds shared empty arrays and a helper that appends a string to an object array.
 */
package unnamed;

import java.lang.reflect.Array;

public class ArrayUtils {
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final int[] EMPTY_INTS = new int[0];

    /**
     * Builds a copy one slot longer with t last, keeping the array's component type, and returns
     * it.
     */
    public static Object[] appendToArray(String t, Object[] block) {
        // With no block the component type comes from t, so appendToArray("x", null) yields a
        // String[] of length 1, and t must then be non-null.
        Class<?> localObject = block != null ? block.getClass() : t.getClass();
        Object newArray;
        if (block != null) {
            int j = Array.getLength(block);
            newArray = Array.newInstance(block.getClass().getComponentType(), j + 1);
            System.arraycopy(block, 0, newArray, 0, j);
        } else {
            newArray = Array.newInstance(localObject, 1);
        }
        Object[] result = (Object[]) newArray;
        // Storing t throws ArrayStoreException when block's component type cannot hold a String,
        // as with an Integer[].
        result[result.length - 1] = t;
        return result;
    }
}
