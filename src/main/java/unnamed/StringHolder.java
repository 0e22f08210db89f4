/*
 * Mutable holder for one string; the int constructor ignores its argument.
 */
package unnamed;

public final class StringHolder {
    public String value;

    private StringHolder() {
        throw null;
    }

    public StringHolder(int i) {
    }
}
