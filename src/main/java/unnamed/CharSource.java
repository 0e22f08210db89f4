/*
 * Read-only indexed character access, with code-point, whitespace, length and subsequence queries.
 */
package unnamed;

public interface CharSource {
    char charAt(int i);

    int codePointAt(int i);

    boolean isWhitespaceAt(int i);

    int length();

    CharSequence subSequence(int i, int i2);
}
