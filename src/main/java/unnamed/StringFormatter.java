/*
 * Both methods return prefix + value with the value passed first: format(3, "publication_") gives
 * "publication_3", and a null value gives "publication_null".
 */
package unnamed;

/**
 * Puts a value after a text, as in messages and file names ("publication_" + 3).
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String format(Object value, String prefix) {
        return prefix + value;
    }

    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
