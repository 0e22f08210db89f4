/*
 * Static joiner over a StringBuilder with no separator; no parts give "", and a null part is
 * appended as "null".
 */
package unnamed;

/**
 * Joins strings in order.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
